/*
 * Binds MineFragment's layout views to the fragment's fields and sends their clicks to the
 * fragment's single onViewClicked handler, then undoes all of it in unbind. The constructor looks
 * up each view by resource ID inside the source view and casts it to the field's type. For
 * clickable views it also keeps its own reference and attaches a click listener. unbind may run
 * only once per instance: it clears the fragment's fields, detaches every listener through the
 * kept references, and drops those references. A second call throws IllegalStateException.
 */
package com.cyrovan.LiveShopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.SelectItemView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills; unbind sets it to null, and that null marks the
   * binding as already cleared.
   */
  private MineFragment target;

  /**
   * Each View field below keeps a clickable view apart from the fragment's typed field, so unbind
   * can still detach its listener after the fragment's fields are nulled.
   */
  private View systemRlView;
  private View userInfoLlView;
  private View allOrderRlView;
  private View orderPendingPaymentLlView;
  private View orderPendingDeliveryLlView;
  private View orderPendingReceiptLlView;
  private View orderCancelLlView;
  private View startPushLiveLlView;
  private View bringGoodsLlView;
  private View bringGoodsAreaView;
  private View livePreviewLlView;
  private View livePlaybackLlView;
  private View item1View;
  private View item2View;
  private View item3View;
  private View item4View;
  private View item5View;
  private View item6View;
  private View itemYjView;
  private View itemTeamView;
  private View item7View;
  private View managementItemViewView;
  private View openLiveIvView;
  private View attentionNumTvView;
  private View fanNumTvView;

  /**
   * Expects source to be the inflated root that contains every ID used here; ButterKnife's
   * required lookups throw if a view is missing or has the wrong type, and the message uses the
   * quoted description string, so one missing ID stops the whole binding.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the untyped View between lookup,
    // cast, storing the reference and attaching the listener.
    View view;
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call; no
    // listener and no kept reference are needed because nothing must be detached later.
    target.mSystemRedDotBtn = Utils.findRequiredViewAsType(source, R.id.mSystemRedDotBtn, "field 'mSystemRedDotBtn'", QMUIRoundButton.class);
    // Clickable views are found untyped first, so the same View object can be cast into the
    // fragment field, stored in the matching private field, and given a listener.
    view = Utils.findRequiredView(source, R.id.mSystemRl, "field 'mSystemRl' and method 'onViewClicked'");
    target.mSystemRl = Utils.castView(view, R.id.mSystemRl, "field 'mSystemRl'", RelativeLayout.class);
    systemRlView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick; every listener
    // here forwards to the same target.onViewClicked, so the fragment must tell the views apart by
    // the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter, not this.target, so the listener does not depend
        // on that field, which unbind clears before removing listeners.
        target.onViewClicked(clickedView);
      }
    });
    // Same find, cast, keep and listen sequence as the system row; each block writes its own
    // fragment field and its own private field, and a new clickable view needs a matching cleanup
    // pair in unbind.
    view = Utils.findRequiredView(source, R.id.mUserInfoLl, "field 'mUserInfoLl' and method 'onViewClicked'");
    target.mUserInfoLl = Utils.castView(view, R.id.mUserInfoLl, "field 'mUserInfoLl'", LinearLayout.class);
    userInfoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAllOrderRl, "field 'mAllOrderRl' and method 'onViewClicked'");
    target.mAllOrderRl = Utils.castView(view, R.id.mAllOrderRl, "field 'mAllOrderRl'", RelativeLayout.class);
    allOrderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four order rows (pending payment, delivery, receipt, cancel) follow the same pattern,
    // all cast to LinearLayout and all routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mOrderPendingPaymentLl, "field 'mOrderPendingPaymentLl' and method 'onViewClicked'");
    target.mOrderPendingPaymentLl = Utils.castView(view, R.id.mOrderPendingPaymentLl, "field 'mOrderPendingPaymentLl'", LinearLayout.class);
    orderPendingPaymentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOrderPendingDeliveryLl, "field 'mOrderPendingDeliveryLl' and method 'onViewClicked'");
    target.mOrderPendingDeliveryLl = Utils.castView(view, R.id.mOrderPendingDeliveryLl, "field 'mOrderPendingDeliveryLl'", LinearLayout.class);
    orderPendingDeliveryLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOrderPendingReceiptLl, "field 'mOrderPendingReceiptLl' and method 'onViewClicked'");
    target.mOrderPendingReceiptLl = Utils.castView(view, R.id.mOrderPendingReceiptLl, "field 'mOrderPendingReceiptLl'", LinearLayout.class);
    orderPendingReceiptLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOrderCancelLl, "field 'mOrderCancelLl' and method 'onViewClicked'");
    target.mOrderCancelLl = Utils.castView(view, R.id.mOrderCancelLl, "field 'mOrderCancelLl'", LinearLayout.class);
    orderCancelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Live and goods rows are also cast to LinearLayout; if the layout changes one of these to
    // another container type, the class passed to castView here must change with it.
    view = Utils.findRequiredView(source, R.id.mStartPushLiveLl, "field 'mStartPushLiveLl' and method 'onViewClicked'");
    target.mStartPushLiveLl = Utils.castView(view, R.id.mStartPushLiveLl, "field 'mStartPushLiveLl'", LinearLayout.class);
    startPushLiveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBringGoodsLl, "field 'mBringGoodsLl' and method 'onViewClicked'");
    target.mBringGoodsLl = Utils.castView(view, R.id.mBringGoodsLl, "field 'mBringGoodsLl'", LinearLayout.class);
    bringGoodsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBringGoodsArea, "field 'mBringGoodsArea' and method 'onViewClicked'");
    target.mBringGoodsArea = Utils.castView(view, R.id.mBringGoodsArea, "field 'mBringGoodsArea'", LinearLayout.class);
    bringGoodsAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLivePreviewLl, "field 'mLivePreviewLl' and method 'onViewClicked'");
    target.mLivePreviewLl = Utils.castView(view, R.id.mLivePreviewLl, "field 'mLivePreviewLl'", LinearLayout.class);
    livePreviewLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLivePlaybackLl, "field 'mLivePlaybackLl' and method 'onViewClicked'");
    target.mLivePlaybackLl = Utils.castView(view, R.id.mLivePlaybackLl, "field 'mLivePlaybackLl'", LinearLayout.class);
    livePlaybackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The mItem rows, mItemYj, mItemTeam and mManagementItemView are cast to SelectItemView, so
    // the layout must declare that custom view for these IDs or the cast fails at bind time.
    view = Utils.findRequiredView(source, R.id.mItem1, "field 'mItem1' and method 'onViewClicked'");
    target.mItem1 = Utils.castView(view, R.id.mItem1, "field 'mItem1'", SelectItemView.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem2, "field 'mItem2' and method 'onViewClicked'");
    target.mItem2 = Utils.castView(view, R.id.mItem2, "field 'mItem2'", SelectItemView.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem3, "field 'mItem3' and method 'onViewClicked'");
    target.mItem3 = Utils.castView(view, R.id.mItem3, "field 'mItem3'", SelectItemView.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem4, "field 'mItem4' and method 'onViewClicked'");
    target.mItem4 = Utils.castView(view, R.id.mItem4, "field 'mItem4'", SelectItemView.class);
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem5, "field 'mItem5' and method 'onViewClicked'");
    target.mItem5 = Utils.castView(view, R.id.mItem5, "field 'mItem5'", SelectItemView.class);
    item5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem6, "field 'mItem6' and method 'onViewClicked'");
    target.mItem6 = Utils.castView(view, R.id.mItem6, "field 'mItem6'", SelectItemView.class);
    item6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItemYj, "field 'mItemYj' and method 'onViewClicked'");
    target.mItemYj = Utils.castView(view, R.id.mItemYj, "field 'mItemYj'", SelectItemView.class);
    itemYjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItemTeam, "field 'mItemTeam' and method 'onViewClicked'");
    target.mItemTeam = Utils.castView(view, R.id.mItemTeam, "field 'mItemTeam'", SelectItemView.class);
    itemTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike the neighbouring mItem entries, mItem7 is cast to ImageView, so the layout must use
    // an ImageView or a subclass for this ID.
    view = Utils.findRequiredView(source, R.id.mItem7, "field 'mItem7' and method 'onViewClicked'");
    target.mItem7 = Utils.castView(view, R.id.mItem7, "field 'mItem7'", ImageView.class);
    item7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mManagementItemView, "field 'mManagementItemView' and method 'onViewClicked'");
    target.mManagementItemView = Utils.castView(view, R.id.mManagementItemView, "field 'mManagementItemView'", SelectItemView.class);
    managementItemViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The open-live image is clickable like the rows above, with its reference kept in
    // openLiveIvView for unbind.
    view = Utils.findRequiredView(source, R.id.mOpenLiveIv, "field 'mOpenLiveIv' and method 'onViewClicked'");
    target.mOpenLiveIv = Utils.castView(view, R.id.mOpenLiveIv, "field 'mOpenLiveIv'", ImageView.class);
    openLiveIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Avatar and name are only displayed, so they get the one-call typed lookup with no listener.
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.mUserIconIv, "field 'mUserIconIv'", QMUIRadiusImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserNameTv, "field 'mUserNameTv'", TextView.class);
    // The two count TextViews are clickable, so they use the two-step lookup and keep references
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.mAttentionNumTv, "field 'mAttentionNumTv' and method 'onViewClicked'");
    target.mAttentionNumTv = Utils.castView(view, R.id.mAttentionNumTv, "field 'mAttentionNumTv'", TextView.class);
    attentionNumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFanNumTv, "field 'mFanNumTv' and method 'onViewClicked'");
    target.mFanNumTv = Utils.castView(view, R.id.mFanNumTv, "field 'mFanNumTv'", TextView.class);
    fanNumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last four views are display-only; together with mSystemRedDotBtn, mUserIconIv and
    // mUserNameTv they are the only fragment fields set without a listener.
    target.mLiveLl = Utils.findRequiredViewAsType(source, R.id.mLiveLl, "field 'mLiveLl'", LinearLayout.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.mVipIv, "field 'mVipIv'", ImageView.class);
    target.mAnchorTv = Utils.findRequiredViewAsType(source, R.id.mAnchorTv, "field 'mAnchorTv'", TextView.class);
    target.mAnchorTeacher = Utils.findRequiredViewAsType(source, R.id.mAnchorTeacher, "field 'mAnchorTeacher'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method can still reach
    // the fragment after this.target is null.
    MineFragment target = this.target;
    // Stops a second unbind; without this check the listener cleanup below would call
    // setOnClickListener on View fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above instead of running the
    // cleanup again.
    this.target = null;

    // Every field the constructor assigned on the fragment is set back to null, so the fragment
    // holds no references into the released view hierarchy after unbind.
    target.mSystemRedDotBtn = null;
    target.mSystemRl = null;
    target.mUserInfoLl = null;
    target.mAllOrderRl = null;
    target.mOrderPendingPaymentLl = null;
    target.mOrderPendingDeliveryLl = null;
    target.mOrderPendingReceiptLl = null;
    target.mOrderCancelLl = null;
    target.mStartPushLiveLl = null;
    target.mBringGoodsLl = null;
    target.mBringGoodsArea = null;
    target.mLivePreviewLl = null;
    target.mLivePlaybackLl = null;
    target.mItem1 = null;
    target.mItem2 = null;
    target.mItem3 = null;
    target.mItem4 = null;
    target.mItem5 = null;
    target.mItem6 = null;
    target.mItemYj = null;
    target.mItemTeam = null;
    target.mItem7 = null;
    target.mManagementItemView = null;
    target.mOpenLiveIv = null;
    target.mUserIconIv = null;
    target.mUserNameTv = null;
    target.mAttentionNumTv = null;
    target.mFanNumTv = null;
    target.mLiveLl = null;
    target.mVipIv = null;
    target.mAnchorTv = null;
    target.mAnchorTeacher = null;

    // Listeners are removed through this object's kept View fields, because the fragment's fields
    // were nulled just above; each view loses its listener before its reference is dropped, so
    // clicks after unbind no longer reach onViewClicked.
    systemRlView.setOnClickListener(null);
    systemRlView = null;
    userInfoLlView.setOnClickListener(null);
    userInfoLlView = null;
    allOrderRlView.setOnClickListener(null);
    allOrderRlView = null;
    orderPendingPaymentLlView.setOnClickListener(null);
    orderPendingPaymentLlView = null;
    orderPendingDeliveryLlView.setOnClickListener(null);
    orderPendingDeliveryLlView = null;
    orderPendingReceiptLlView.setOnClickListener(null);
    orderPendingReceiptLlView = null;
    orderCancelLlView.setOnClickListener(null);
    orderCancelLlView = null;
    startPushLiveLlView.setOnClickListener(null);
    startPushLiveLlView = null;
    bringGoodsLlView.setOnClickListener(null);
    bringGoodsLlView = null;
    bringGoodsAreaView.setOnClickListener(null);
    bringGoodsAreaView = null;
    livePreviewLlView.setOnClickListener(null);
    livePreviewLlView = null;
    livePlaybackLlView.setOnClickListener(null);
    livePlaybackLlView = null;
    // Same removal for the SelectItemView rows; keep this list in step with the listener blocks in
    // the constructor, since a view left out here keeps a listener that refers to the fragment.
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    item5View.setOnClickListener(null);
    item5View = null;
    item6View.setOnClickListener(null);
    item6View = null;
    itemYjView.setOnClickListener(null);
    itemYjView = null;
    itemTeamView.setOnClickListener(null);
    itemTeamView = null;
    // mItem7 and the rest are cleaned up through their untyped View references, so their declared
    // types do not matter here.
    item7View.setOnClickListener(null);
    item7View = null;
    managementItemViewView.setOnClickListener(null);
    managementItemViewView = null;
    openLiveIvView.setOnClickListener(null);
    openLiveIvView = null;
    attentionNumTvView.setOnClickListener(null);
    attentionNumTvView = null;
    // Last pair of the cleanup; once it finishes, this binding no longer refers to the fragment or
    // to any of its views.
    fanNumTvView.setOnClickListener(null);
    fanNumTvView = null;
  }
}
