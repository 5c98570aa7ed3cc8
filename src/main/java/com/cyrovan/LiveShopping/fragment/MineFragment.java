/*
 * Builds the account page: a header with avatar, name, rank label and follow and fan counts, plus
 * rows that open order, shop, balance, team, coupon, address, settings and live-streaming screens.
 * Each onResume and each RefreshUserInfoEvent calls getUserInfo, whose asynchronous callback
 * rewrites the header text and toggles row visibility from the entity's type, isMerchant,
 * isAnchor, level and isPackage fields. All clicks go through one ButterKnife handler that mostly
 * launches activities, but reads the cached entity from X.user().getUserInfo() to route the
 * open-live and shop rows by status strings. Starting a live push first runs
 * xPermissionUtil.checkRun with this fragment as its OnNext callback. onRequestPermissionsResult
 * feeds the grant results back to that helper, and onNext performs the anchor-status routing.
 */
package com.cyrovan.LiveShopping.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.anchor.AnchorCreateLiveActivity;
import com.cyrovan.LiveShopping.activity.mall.AddressManagementActivity;
import com.cyrovan.LiveShopping.activity.mine.AccountBalanceActivity;
import com.cyrovan.LiveShopping.activity.mine.BringGoodsActivity;
import com.cyrovan.LiveShopping.activity.mine.CargoAreaActivity;
import com.cyrovan.LiveShopping.activity.mine.ChangeUserInfoActivity;
import com.cyrovan.LiveShopping.activity.mine.CheckInShopActivity;
import com.cyrovan.LiveShopping.activity.mine.LiveBackWatchActivity;
import com.cyrovan.LiveShopping.activity.mine.ManagementActivity;
import com.cyrovan.LiveShopping.activity.mine.MyCouponActivity;
import com.cyrovan.LiveShopping.activity.mine.MyDepositActivity;
import com.cyrovan.LiveShopping.activity.mine.MyFansActivity;
import com.cyrovan.LiveShopping.activity.mine.MyFollowActivity;
import com.cyrovan.LiveShopping.activity.mine.MyOrderActivity;
import com.cyrovan.LiveShopping.activity.mine.MyShopActivity;
import com.cyrovan.LiveShopping.activity.mine.MyTeamActivity;
import com.cyrovan.LiveShopping.activity.mine.OpenLivePermissionActivity;
import com.cyrovan.LiveShopping.activity.mine.SettingActivity;
import com.cyrovan.LiveShopping.activity.mine.UserMsgListActivity;
import com.cyrovan.LiveShopping.activity.mine.WaitCheckForShopActivity;
import com.cyrovan.LiveShopping.base.BaseFragment;
import com.cyrovan.LiveShopping.dialog.ShareDialog;
import com.cyrovan.LiveShopping.dialog.ShareInviteDialog;
import com.cyrovan.LiveShopping.event.RefreshUserInfoEvent;
import com.cyrovan.LiveShopping.utils.PublicUtils;
import com.cyrovan.LiveShopping.utils.user.OnGetUserInfoListener;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.SelectItemView;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment implements XPermissionUtil.OnNext {
    @BindView(R.id.mUserIconIv)
    QMUIRadiusImageView mUserIconIv;
    @BindView(R.id.mUserNameTv)
    TextView mUserNameTv;
    @BindView(R.id.mAnchorTv)
    TextView mAnchorTv;
    @BindView(R.id.mUserInfoLl)
    LinearLayout mUserInfoLl;
    @BindView(R.id.mAttentionNumTv)
    TextView mAttentionNumTv;
    @BindView(R.id.mFanNumTv)
    TextView mFanNumTv;
    @BindView(R.id.mItem1)
    SelectItemView mItem1;
    @BindView(R.id.mItem2)
    SelectItemView mItem2;
    @BindView(R.id.mItem3)
    SelectItemView mItem3;
    @BindView(R.id.mSystemRedDotBtn)
    QMUIRoundButton mSystemRedDotBtn;
    @BindView(R.id.mSystemRl)
    RelativeLayout mSystemRl;
    @BindView(R.id.mItem4)
    SelectItemView mItem4;
    @BindView(R.id.mItem5)
    SelectItemView mItem5;
    @BindView(R.id.mItem6)
    SelectItemView mItem6;
    @BindView(R.id.mOpenLiveIv)
    ImageView mOpenLiveIv;
    @BindView(R.id.mLivePreviewLl)
    LinearLayout mLivePreviewLl;
    @BindView(R.id.mStartPushLiveLl)
    LinearLayout mStartPushLiveLl;
    @BindView(R.id.mLivePlaybackLl)
    LinearLayout mLivePlaybackLl;
    @BindView(R.id.mLiveLl)
    LinearLayout mLiveLl;
    @BindView(R.id.mAllOrderRl)
    RelativeLayout mAllOrderRl;
    @BindView(R.id.mOrderPendingPaymentLl)
    LinearLayout mOrderPendingPaymentLl;
    @BindView(R.id.mOrderPendingDeliveryLl)
    LinearLayout mOrderPendingDeliveryLl;
    @BindView(R.id.mOrderPendingReceiptLl)
    LinearLayout mOrderPendingReceiptLl;
    @BindView(R.id.mOrderCancelLl)
    LinearLayout mOrderCancelLl;
    @BindView(R.id.mBringGoodsArea)
    LinearLayout mBringGoodsArea;
    @BindView(R.id.mBringGoodsLl)
    LinearLayout mBringGoodsLl;
    @BindView(R.id.mVipIv)
    ImageView mVipIv;
    @BindView(R.id.mManagementItemView)
    SelectItemView mManagementItemView;
    @BindView(R.id.mItem7)
    ImageView mItem7;
    @BindView(R.id.mAnchorTeacher)
    TextView mAnchorTeacher;
    @BindView(R.id.mItemTeam)
    SelectItemView mItemTeam;
    @BindView(R.id.mItemYj)
    SelectItemView mItemYj;
    /**
     * Permission helper shared by the start-live click and the permission-result callback.
     */
    private XPermissionUtil xPermissionUtil;
    /**
     * Four runtime permissions requested together before a live push. checkRun receives this array
     * along with this fragment as its OnNext callback.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    /**
     * Both dialogs are created lazily on first use and then kept, so later opens reuse the same
     * instance.
     */
    private ShareInviteDialog shareInviteDialog;
    private ShareDialog shareDialog;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Must exist before any start-live click or permission result arrives, because both paths
        // dereference xPermissionUtil without a null check.
        xPermissionUtil = new XPermissionUtil(mContext);
        xPermissionUtil.setRejectionPrompt(true);
    }

    /**
     * Requests the profile for the current uid and applies it inside the listener, so the views
     * change only when onResult fires, not when this method returns. Visibility is set inside each
     * branch below and is never reset up front.
     */
    private void getUserInfo() {

        PublicUtils.getUserInfo(mContext, X.user().getUid(), new OnGetUserInfoListener() {
            @Override
            public void onResult(UserInfoEntity userInfoEntity) {

                String name = userInfoEntity.getName();
                String imgPath = userInfoEntity.getImgPath();
                X.image().loadCenterImage(mUserIconIv, imgPath, R.mipmap.icon_placeholder_icon);
                mUserNameTv.setText(name);
                String isAnchor = userInfoEntity.getIsAnchor();
                String isMerchant = userInfoEntity.getIsMerchant();
                String type = userInfoEntity.getType();
                Integer level = userInfoEntity.getLevel();
                int isPackage = userInfoEntity.getIsPackage();

                // isPackage is a primitive int, so only exactly 1 shows the teacher label. 0 or
                // any other value hides it.
                if (isPackage == 1) {
                    mAnchorTeacher.setVisibility(View.VISIBLE);
                } else {
                    mAnchorTeacher.setVisibility(View.GONE);
                }
                // level is boxed, so a null value can be told apart: null gets the base anchor
                // label, while 1 to 5 each map to a rising rank title.
                if (level != null) {
                    // unknown levels keep the current label
                    switch (level) {
                        case 1:
                            mAnchorTv.setText("主播");
                            break;
                        case 2:
                            mAnchorTv.setText("优秀主播");
                            break;
                        case 3:
                            mAnchorTv.setText("热门主播");
                            break;
                        case 4:
                            mAnchorTv.setText("当红主播");
                            break;
                        case 5:
                            mAnchorTv.setText("联合创始股东");
                            break;
                        default:
                            break;
                    }
                } else {
                    mAnchorTv.setText("主播");
                }
                // Set INVISIBLE on every refresh before the branches, and no branch shows it
                // again. Unlike GONE, the row keeps its space in the layout.
                mLivePlaybackLl.setVisibility(View.INVISIBLE);
                // Branch order matters: type is tested before isMerchant, so a user with type "0"
                // and isMerchant "1" still gets this plain-user layout. Every comparison puts the
                // literal first, so a null field simply fails the test instead of throwing.
                if ("0".equals(type)) {//代表未升级 普通用户
                    mItem2.setVisibility(View.GONE);
                    mAnchorTv.setVisibility(View.GONE);
                    mVipIv.setVisibility(View.GONE);
                    //商品管理 合并订单管理
                    mManagementItemView.setVisibility(View.GONE);
                    mLiveLl.setVisibility(View.GONE);
                    mOpenLiveIv.setVisibility(View.VISIBLE);
                } else if ("1".equals(isMerchant)) {//代表已经商家
                    mAnchorTv.setVisibility(View.VISIBLE);
                    mManagementItemView.setVisibility(View.VISIBLE);
                    mItemTeam.setVisibility(View.VISIBLE);
                    mItem2.setVisibility(View.VISIBLE);
                    mVipIv.setVisibility(View.GONE);
                    mManagementItemView.setVisibility("1".equals(isAnchor) ? View.VISIBLE : View.GONE);
                    mLiveLl.setVisibility("1".equals(isAnchor) ? View.VISIBLE : View.GONE);
                    mOpenLiveIv.setVisibility("1".equals(isAnchor) ? View.GONE : View.VISIBLE);
                } else if ("1".equals(isAnchor)) {
                    mAnchorTv.setVisibility(View.VISIBLE);
                    mManagementItemView.setVisibility(View.VISIBLE);
                    mItemTeam.setVisibility(View.VISIBLE);
                    mItem2.setVisibility(View.VISIBLE);
                    mVipIv.setVisibility(View.GONE);
                    mManagementItemView.setVisibility("1".equals(isAnchor) ? View.VISIBLE : View.GONE);
                    mLiveLl.setVisibility("1".equals(isAnchor) ? View.VISIBLE : View.GONE);
                    mOpenLiveIv.setVisibility("1".equals(isAnchor) ? View.GONE : View.VISIBLE);
                } else if ("1".equals(type)) {
                    mAnchorTv.setVisibility(View.GONE);
                    mVipIv.setVisibility(View.VISIBLE);
                    mItem2.setVisibility(View.VISIBLE);
                    mManagementItemView.setVisibility(View.GONE);
                    mManagementItemView.setVisibility("1".equals(isAnchor) ? View.VISIBLE : View.GONE);
                    mLiveLl.setVisibility("1".equals(isAnchor) ? View.VISIBLE : View.GONE);
                    mOpenLiveIv.setVisibility("1".equals(isAnchor) ? View.GONE : View.VISIBLE);
                } else {
                    mItem2.setVisibility(View.GONE);
                    mAnchorTv.setVisibility(View.GONE);
                    mVipIv.setVisibility(View.GONE);
                    mManagementItemView.setVisibility(View.GONE);
                }
                // %d needs an integral argument, so a non-integral count value such as a Double
                // would make String.format throw IllegalFormatConversionException.
                mAttentionNumTv.setText(String.format("关注 %d", userInfoEntity.getKeepNum()));
                mFanNumTv.setText(String.format("粉丝 %d", userInfoEntity.getFansNum()));
            }
        });

    }

    /**
     * One ButterKnife handler covers every listed id. An id missing from this list never reaches
     * the switch, even if the switch has a case for it.
     */
    @OnClick({R.id.mVipIv, R.id.mUserInfoLl, R.id.mLivePreviewLl, R.id.mStartPushLiveLl, R.id.mBringGoodsLl, R.id.mBringGoodsArea, R.id.mOrderPendingPaymentLl, R.id.mAllOrderRl,
            R.id.mOrderPendingDeliveryLl, R.id.mOrderPendingReceiptLl, R.id.mOrderCancelLl, R.id.mAttentionNumTv, R.id.mFanNumTv, R.id.mSystemRl, R.id.mItem1, R.id.mItem2,
            R.id.mItem3, R.id.mItem4, R.id.mItem5, R.id.mItem6, R.id.mOpenLiveIv, R.id.mLivePlaybackLl, R.id.mManagementItemView, R.id.mItemTeam, R.id.mItemYj})
    public void onViewClicked(View view) {

        // Read from X.user().getUserInfo() at click time, not from the latest getUserInfo
        // callback. Only the open-live and shop cases use it.
        UserInfoEntity userInfoEntity = X.user().getUserInfo();
        switch (view.getId()) {
            case R.id.mVipIv:

                break;
            case R.id.mLivePlaybackLl:
                //直播回放
                toNextActivity(LiveBackWatchActivity.class);
                break;
            case R.id.mItemTeam:
                //我的团队
                toNextActivity(MyTeamActivity.class);
                break;
            case R.id.mItemYj:
                //我的保证金
                toNextActivity(MyDepositActivity.class);
                break;
            case R.id.mManagementItemView:
                //商品订单管理
                toNextActivity(ManagementActivity.class);
                break;
            case R.id.mStartPushLiveLl:
                //开始直播
                xPermissionUtil.checkRun(this, permissions);
                break;
            case R.id.mOpenLiveIv:
                //开通直播
                String type = userInfoEntity.getType();
                // A null type, or any value other than "0" or "1", makes this click do nothing.
                if (type != null) {
                    if ("0".equals(type)) {//代表未升级 普通用户
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // Example: for uid 42, the URI is the host URL followed by
                        // buy/index.html?userId=42. ACTION_VIEW hands it to whichever app handles
                        // the link instead of opening it in this screen.
                        Uri content_url = Uri.parse(XUriUtil.getHostUrl() + "buy/index.html?userId=" + X.user().getUid());
                        intent.setData(content_url);
                        startActivity(intent);
                    } else if ("1".equals(type)) {
                        // Application-status ladder: a status StringUtil.isEmpty reports empty
                        // opens the application form, and "0" only shows a toast. "1" opens live
                        // creation, and any other value, such as "2", shows an error and reopens
                        // the form.
                        String anchorStatus = userInfoEntity.getAnchorStatus();
                        if (StringUtil.isEmpty(anchorStatus)) {
                            //去申请
                            toNextActivity(OpenLivePermissionActivity.class);
                        } else if ("0".equals(anchorStatus)) {
                            XToastUtil.showSuccess("资料审核中...");
                        } else if ("1".equals(anchorStatus)) {
                            //申请成功
                            toNextActivity(AnchorCreateLiveActivity.class);
                        } else {
                            XToastUtil.showError("审核失败，请重新提交资料!");
                            toNextActivity(OpenLivePermissionActivity.class);
                        }
                    }
                }
                break;
            case R.id.mLivePreviewLl:
                break;
            case R.id.mBringGoodsLl:
                //我上传的商品
                toNextActivity(BringGoodsActivity.class);
                break;
            case R.id.mAllOrderRl:
                //全部订单
                toNextActivity(MyOrderActivity.class);
                break;
            case R.id.mOrderPendingPaymentLl:
                //待支付
                MyOrderActivity.start(mContext, 1);
                break;
            case R.id.mOrderPendingDeliveryLl:
                //待发货
                MyOrderActivity.start(mContext, 2);
                break;
            case R.id.mOrderPendingReceiptLl:
                //待收货
                MyOrderActivity.start(mContext, 3);
                break;
            case R.id.mOrderCancelLl:
                //已取消
                MyOrderActivity.start(mContext, 4);
                break;
            case R.id.mBringGoodsArea:
                toNextActivity(CargoAreaActivity.class);
                break;
            case R.id.mAttentionNumTv:
                //关注
                toNextActivity(MyFollowActivity.class);
                break;
            case R.id.mFanNumTv:
                //粉丝
                toNextActivity(MyFansActivity.class);
                break;
            case R.id.mSystemRl:
                //消息
                toNextActivity(UserMsgListActivity.class);
                break;
            case R.id.mItem1:
                //余额
                toNextActivity(AccountBalanceActivity.class);
                break;
            case R.id.mItem2:
                //店铺信息
                String isMerchant = userInfoEntity.getIsMerchant();
                String merchantStatus = userInfoEntity.getMerchantStatus();
                // isMerchant "1" wins regardless of merchantStatus. Otherwise merchantStatus runs
                // a ladder like the anchor one, except that status "1" here only shows a toast and
                // opens nothing.
                if ("1".equals(isMerchant)) {
                    //已经是商家
                    toNextActivity(MyShopActivity.class);
                } else {
                    //申请
                    if (StringUtil.isEmpty(merchantStatus)) {
                        toNextActivity(CheckInShopActivity.class);
                    } else if ("0".equals(merchantStatus)) {
                        //等待审核
                        toNextActivity(WaitCheckForShopActivity.class);
                    } else if ("1".equals(merchantStatus)) {
                        XToastUtil.showToast("审核通过。。");
                    } else {
                        XToastUtil.showToast("审核失败，请重新提交资料!");
                        toNextActivity(CheckInShopActivity.class);
                    }
                }
                break;
            case R.id.mItem3:
                // show() runs before the setters, so every open refills the title, text, logo and
                // links with the current uid.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.show();
                shareDialog.setmTitle("快商直播");
                shareDialog.setmText("快卖 快买 好省钱 快商直播");
                shareDialog.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_login_logo));

                // Example: uid 42 gives the host URL plus
                // detail/index.html#/ShareRegister?userId=42 for both the title link and the main
                // link. setmPath then receives pages/me/me?pUserId=42.
                shareDialog.setmTitleUrl(XUriUtil.getHostUrl() + "detail/index.html#/ShareRegister?userId=" + X.user().getUid());
                shareDialog.setmUrl(XUriUtil.getHostUrl() + "detail/index.html#/ShareRegister?userId=" + X.user().getUid());
                shareDialog.setmAppleteUrl(String.format("%s", XUriUtil.getHostUrl()));
                shareDialog.setmPath(String.format("pages/me/me?pUserId=%s", X.user().getUid()));
                shareDialog.setmLogo(null);

                // Only logs the buy page URL; that value is not passed to the dialog.
                LogUtil.i(XUriUtil.getHostUrl() + "buy/index.html");

                break;
            case R.id.mItem4:
                //我的优惠券
                toNextActivity(MyCouponActivity.class);
                break;
            case R.id.mItem5:
                //收货地址
                AddressManagementActivity.invoke(mContext, false);
                break;
            case R.id.mItem6:
                //设置
                toNextActivity(SettingActivity.class);
                break;
            case R.id.mUserInfoLl:
                //个人信息
                toNextActivity(ChangeUserInfoActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Shows the invite dialog, creating it on the first call, and installs a fresh listener on
     * every call. Each of the three buttons builds a new ShareDialog with the same title, text and
     * logo. The buttons differ only in the page route in the link (tutoring, TutoringPay or
     * ShareRegister), and every link ends with the current uid. Any other id falls through the
     * switch and does nothing.
     */
    private void showShareInviteDialog() {

        if (shareInviteDialog == null) {
            shareInviteDialog = new ShareInviteDialog(mContext);
        }
        shareInviteDialog.show();
        shareInviteDialog.setDialogOnListener(new OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, Context context, View view) {

                switch (view.getId()) {
                    case R.id.mTvAnchor:
                        //成为导师
                        ShareDialog shareDialog = new ShareDialog(mContext);
                        shareDialog.show();
                        shareDialog.setmTitle("快商直播");
                        shareDialog.setmText("快卖 快买 好省钱 快商直播");
                        shareDialog.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_login_logo));
                        shareDialog.setmTitleUrl(XUriUtil.getHostUrl() + "detail/index.html#/tutoring?userId=" + X.user().getUid());
                        shareDialog.setmUrl(XUriUtil.getHostUrl() + "detail/index.html#/tutoring?userId=" + X.user().getUid());
                        break;
                    case R.id.mTvAnchorCounseling:
                        //导师卡购买
                        ShareDialog shareDialog1 = new ShareDialog(mContext);
                        shareDialog1.show();
                        shareDialog1.setmTitle("快商直播");
                        shareDialog1.setmText("快卖 快买 好省钱 快商直播");
                        shareDialog1.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_login_logo));
                        shareDialog1.setmTitleUrl(XUriUtil.getHostUrl() + "detail/index.html#/TutoringPay?userId=" + X.user().getUid());
                        shareDialog1.setmUrl(XUriUtil.getHostUrl() + "detail/index.html#/TutoringPay?userId=" + X.user().getUid());
                        break;
                    case R.id.mTvRegister:
                        //推荐注册
                        ShareDialog shareDialog2 = new ShareDialog(mContext);
                        shareDialog2.show();
                        shareDialog2.setmTitle("快商直播");
                        shareDialog2.setmText("快卖 快买 好省钱 快商直播");
                        shareDialog2.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_login_logo));
                        shareDialog2.setmTitleUrl(XUriUtil.getHostUrl() + "detail/index.html#/ShareRegister?userId=" + X.user().getUid());
                        shareDialog2.setmUrl(XUriUtil.getHostUrl() + "detail/index.html#/ShareRegister?userId=" + X.user().getUid());
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the profile on every resume, so the header and row visibility reflect the
        // newest result each time the fragment comes back to the foreground.
        getUserInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionArray, int[] grantResults) {
        // Calls super first, then forwards only the request code and grant results to
        // xPermissionUtil. The permission names are not passed on.
        super.onRequestPermissionsResult(requestCode, permissionArray, grantResults);
        xPermissionUtil.onRequestPermissionsResult(mContext, requestCode, grantResults);
    }

    /**
     * Runs as the OnNext callback given to checkRun. isAnchor "1" goes straight to live creation
     * whatever anchorStatus says. Otherwise anchorStatus runs the same ladder as the open-live
     * row: empty applies, "0" shows a toast, "1" creates, and anything else shows an error and
     * reapplies.
     */
    @Override
    public void onNext() {
        UserInfoEntity userInfoEntity = X.user().getUserInfo();
        String isAnchor = userInfoEntity.getIsAnchor();
        String anchorStatus = userInfoEntity.getAnchorStatus();
        if ("1".equals(isAnchor)) {
            //申请成功
            toNextActivity(AnchorCreateLiveActivity.class);
        } else {
            if (StringUtil.isEmpty(anchorStatus)) {
                //去申请
                toNextActivity(OpenLivePermissionActivity.class);
            } else if ("0".equals(anchorStatus)) {
                XToastUtil.showSuccess("资料审核中...");
            } else if ("1".equals(anchorStatus)) {
                //申请成功
                toNextActivity(AnchorCreateLiveActivity.class);
            } else {
                XToastUtil.showError("审核失败，请重新提交资料!");
                toNextActivity(OpenLivePermissionActivity.class);
            }
        }
    }

    /**
     * Subscribes to Object, so under EventBus's default event inheritance any posted event reaches
     * this method, and the instanceof test limits refreshes to RefreshUserInfoEvent.
     * ThreadMode.MAIN delivers it on the main thread, the same thread onResume calls getUserInfo
     * from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Object o) {
        if (o instanceof RefreshUserInfoEvent) {
            getUserInfo();
        }
    }

}
