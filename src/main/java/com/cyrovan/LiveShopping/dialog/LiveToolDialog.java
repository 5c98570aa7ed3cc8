/*
 * Shows a bottom sheet of live-room tools; each option closes the sheet and opens a follow-up
 * dialog: the forbidden list, the pull-black list or a share dialog. Room id, nickname, title and
 * cover URL come from the constructor. The two listeners and the logo bitmap come from setters and
 * must be set before the matching tap to reach the follow-up dialog. The share option builds its
 * links from the host URL, the room id and the current user's uid.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.listener.OnForbiddenWordsListener;
import com.cyrovan.LiveShopping.listener.OnPullBlackListener;
import com.jaltarix.uilibrary.base.UiDialog;

/**
 * 功能弹窗
 */
public class LiveToolDialog extends UiDialog {

    private ImageView mCloseIv;
    private LinearLayout mForbiddenLl;
    private LinearLayout mPullBlackLl;
    private LinearLayout mShareLl;
    /**
     * Logo for the share dialog; it stays null unless setBitmap is called before sharing.
     */
    private Bitmap bitmap;
    private String mRoomId;
    private String mNickName;
    private String liveTitle;
    private String liveCoverUrl;
    /**
     * Created on the first forbidden-list tap and reused afterwards, keeping the listener it was
     * built with.
     */
    private ForbiddenListDialog forbiddenListDialog;
    private OnForbiddenWordsListener forbiddenWordsListener;
    private OnPullBlackListener pullBlackListener;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setForbiddenWordsListener(OnForbiddenWordsListener forbiddenWordsListener) {
        this.forbiddenWordsListener = forbiddenWordsListener;
    }

    public void setPullBlackListener(OnPullBlackListener pullBlackListener) {
        this.pullBlackListener = pullBlackListener;
    }

    public LiveToolDialog(Context context, String mRoomId, String mNickName, String liveTitle, String liveCoverUrl) {
        super(context);
        this.mRoomId = mRoomId;
        this.mNickName = mNickName;
        this.liveTitle = liveTitle;
        this.liveCoverUrl = liveCoverUrl;
    }

    @Override
    protected void findView() {
        setGravityType(GravityType.BOTTOM);
        mCloseIv = findViewById(R.id.mCloseIv);
        mForbiddenLl = findViewById(R.id.mForbiddenLl);
        mPullBlackLl = findViewById(R.id.mPullBlackLl);
        mShareLl = findViewById(R.id.mShareLl);
    }

    @Override
    protected void setListener() {
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mForbiddenLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three options dismisses this dialog before showing the next one.
                dismiss();
                if (forbiddenListDialog == null) {
                    // The listener is passed in at construction, so calling
                    // setForbiddenWordsListener after the first tap does not reach the cached
                    // dialog.
                    forbiddenListDialog = new ForbiddenListDialog(mContent, mRoomId, forbiddenWordsListener);
                }
                forbiddenListDialog.show();
            }
        });

        mPullBlackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Unlike the forbidden list, a new dialog is built on each tap, so it always gets
                // the current pullBlackListener.
                PullBlackListDialog dialog = new PullBlackListDialog(mContent, mRoomId, pullBlackListener);
                dialog.show();
            }
        });

        mShareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ShareDialog dialog = new ShareDialog(mContent);
                dialog.setmTitle("快商直播");
                dialog.setImageUrl(liveCoverUrl);
                // With nickname N and title T this reads "N正在直播：T,诚邀您前往观看"; the mini-program title
                // below uses the same text.
                dialog.setmText(String.format("%s正在直播：%s,诚邀您前往观看", mNickName, liveTitle));
                // The title URL and the page URL are identical: the host URL plus live/index.html,
                // with the current user's uid as id rather than the room id.
                dialog.setmTitleUrl(XUriUtil.getHostUrl() + "live/index.html?id=" + X.user().getUid());
                dialog.setmUrl(XUriUtil.getHostUrl() + "live/index.html?id=" + X.user().getUid());
                dialog.setmAppleteUrl(String.format("%s", XUriUtil.getHostUrl()));
                // The mini-program path carries both the room id and the sharing user's uid.
                dialog.setmPath(String.format("pages/open/look_live/look_live?id=%s&pUserId=%s", mRoomId, X.user().getUid()));
                dialog.setmAppleteTitle(String.format("%s正在直播：%s,诚邀您前往观看", mNickName, liveTitle));
                dialog.setmLogo(bitmap);
                dialog.show();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_live_tool;
    }
}
