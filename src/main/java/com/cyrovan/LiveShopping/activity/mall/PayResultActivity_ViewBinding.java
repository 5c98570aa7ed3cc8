/*
 * Connects PayResultActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It also attaches debounced click listeners to
 * the confirm and home buttons, both forwarding to onViewClicked. unbind reverses all of this and
 * may be called only once.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View tvSureView;

  private View goHomeBtnView;

  /**
   * The window's decor view is used as the search root, so the activity's content view must
   * already be set.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_pay_failure_reason, "field 'tvPayFailureReason'", TextView.class);
    target.llPayFailureReason = Utils.findRequiredViewAsType(source, R.id.ll_pay_failure_reason, "field 'llPayFailureReason'", LinearLayout.class);
    // The confirm button is both a field and a click target, so it is looked up once and also kept
    // in tvSureView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", QMUIRoundButton.class);
    tvSureView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The home button has no field and is kept here only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.mGoHomeBtn, "method 'onViewClicked'");
    goHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvOrdernum = null;
    target.tvPayType = null;
    target.tvOrderTime = null;
    target.tvPayTime = null;
    target.tvPayFailureReason = null;
    target.llPayFailureReason = null;
    target.tvSure = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    goHomeBtnView.setOnClickListener(null);
    goHomeBtnView = null;
  }
}
