/*
 * Looks up every view of the goods-entry screen inside a source view and stores each one in the
 * matching field of the activity. Clicks on nine of those views are sent to the activity's single
 * onViewClicked(View) handler. The clickable views are also kept in this object's own fields so
 * unbind() can later detach their listeners. The constructor must run before the activity reads
 * any bound field. unbind() reverses the binding exactly once: it nulls the activity's fields,
 * clears the listeners and drops the target, so a second call throws.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.ItemEditTextView;
import com.cyrovan.LiveShopping.view.SelectItemView;

public class AddHomemadeGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AddHomemadeGoodsActivity target;

  /**
   * Each View field like this one keeps a view that has a click listener, so unbind() can remove
   * that listener. Views bound without a click handler have no such field.
   */
  private View mGoodsMainIvView;

  private View mGoodsDetailsIvView;

  private View mHaveCertificateCtvView;

  private View mNoCertificateCtvView;

  private View mNextBtnView;

  private View mLicenseImgIvView;

  private View mItemGoodsCategoryView;

  private View mItemGoodsBringView;

  private View mLLGoodsSpecificationView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public AddHomemadeGoodsActivity_ViewBinding(AddHomemadeGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source, and each cast throws if the view
   * has another type. The quoted string names the field and method in that error message.
   */
  public AddHomemadeGoodsActivity_ViewBinding(final AddHomemadeGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Same steps for every clickable view: find it, cast it into the activity field, keep the raw
    // view here, then attach a listener that filters rapid repeat clicks and passes the clicked
    // view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mGoodsMainIv, "field 'mGoodsMainIv' and method 'onViewClicked'");
    target.mGoodsMainIv = Utils.castView(view, R.id.mGoodsMainIv, "field 'mGoodsMainIv'", ImageView.class);
    mGoodsMainIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the target captured from the constructor parameter, not this.target, so clearing
        // this.target in unbind() does not affect a listener that is still attached.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGoodsDetailsIv, "field 'mGoodsDetailsIv' and method 'onViewClicked'");
    target.mGoodsDetailsIv = Utils.castView(view, R.id.mGoodsDetailsIv, "field 'mGoodsDetailsIv'", ImageView.class);
    mGoodsDetailsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHaveCertificateCtv, "field 'mHaveCertificateCtv' and method 'onViewClicked'");
    target.mHaveCertificateCtv = Utils.castView(view, R.id.mHaveCertificateCtv, "field 'mHaveCertificateCtv'", AppCompatCheckedTextView.class);
    mHaveCertificateCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNoCertificateCtv, "field 'mNoCertificateCtv' and method 'onViewClicked'");
    target.mNoCertificateCtv = Utils.castView(view, R.id.mNoCertificateCtv, "field 'mNoCertificateCtv'", AppCompatCheckedTextView.class);
    mNoCertificateCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use the one-step find-and-cast call and need no stored reference.
    target.mCertificateItemView = Utils.findRequiredViewAsType(source, R.id.mCertificateItemView, "field 'mCertificateItemView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mNextBtn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.mNextBtn, "field 'mNextBtn'", QMUIRoundButton.class);
    mNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLicenseImgIv, "field 'mLicenseImgIv' and method 'onViewClicked'");
    target.mLicenseImgIv = Utils.castView(view, R.id.mLicenseImgIv, "field 'mLicenseImgIv'", ImageView.class);
    mLicenseImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup uses the layout id mRVGoodsDetail; the field it fills is spelled mRvGoodsDetail.
    target.mRvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.mRVGoodsDetail, "field 'mRvGoodsDetail'", RecyclerView.class);
    target.mItemGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.mItemGoodsSpecification, "field 'mItemGoodsSpecification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mItemGoodsCategory, "field 'mItemGoodsCategory' and method 'onViewClicked'");
    target.mItemGoodsCategory = Utils.castView(view, R.id.mItemGoodsCategory, "field 'mItemGoodsCategory'", SelectItemView.class);
    mItemGoodsCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItemGoodsBring, "field 'mItemGoodsBring' and method 'onViewClicked'");
    target.mItemGoodsBring = Utils.castView(view, R.id.mItemGoodsBring, "field 'mItemGoodsBring'", SelectItemView.class);
    mItemGoodsBringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemGoodsName = Utils.findRequiredViewAsType(source, R.id.mItemGoodsName, "field 'mItemGoodsName'", ItemEditTextView.class);
    target.mItemGoodsNo = Utils.findRequiredViewAsType(source, R.id.mItemGoodsNo, "field 'mItemGoodsNo'", ItemEditTextView.class);
    target.mItemGoodsInventory = Utils.findRequiredViewAsType(source, R.id.mItemGoodsInventory, "field 'mItemGoodsInventory'", ItemEditTextView.class);
    target.mEtOriPrice = Utils.findRequiredViewAsType(source, R.id.mEtOriPrice, "field 'mEtOriPrice'", ClearEditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.mEtPrice, "field 'mEtPrice'", ClearEditText.class);
    target.mEtYjbl = Utils.findRequiredViewAsType(source, R.id.mEtYjbl, "field 'mEtYjbl'", ClearEditText.class);
    target.mEtSupplyPrice = Utils.findRequiredViewAsType(source, R.id.mEtSupplyPrice, "field 'mEtSupplyPrice'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mLLGoodsSpecification, "field 'mLLGoodsSpecification' and method 'onViewClicked'");
    target.mLLGoodsSpecification = Utils.castView(view, R.id.mLLGoodsSpecification, "field 'mLLGoodsSpecification'", LinearLayout.class);
    mLLGoodsSpecificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local first so this.target can be cleared before the fields are
    // touched. A second unbind then finds null and throws.
    AddHomemadeGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the activity from holding views once the bindings are
    // cleared.
    target.mGoodsMainIv = null;
    target.mGoodsDetailsIv = null;
    target.mHaveCertificateCtv = null;
    target.mNoCertificateCtv = null;
    target.mCertificateItemView = null;
    target.mNextBtn = null;
    target.mLicenseImgIv = null;
    target.mRvGoodsDetail = null;
    target.mItemGoodsSpecification = null;
    target.mItemGoodsCategory = null;
    target.mItemGoodsBring = null;
    target.mItemGoodsName = null;
    target.mItemGoodsNo = null;
    target.mItemGoodsInventory = null;
    target.mEtOriPrice = null;
    target.mEtPrice = null;
    target.mEtYjbl = null;
    target.mEtSupplyPrice = null;
    target.mLLGoodsSpecification = null;

    // Removing each listener also drops the anonymous listener object, which holds the activity
    // through its captured target.
    mGoodsMainIvView.setOnClickListener(null);
    mGoodsMainIvView = null;
    mGoodsDetailsIvView.setOnClickListener(null);
    mGoodsDetailsIvView = null;
    mHaveCertificateCtvView.setOnClickListener(null);
    mHaveCertificateCtvView = null;
    mNoCertificateCtvView.setOnClickListener(null);
    mNoCertificateCtvView = null;
    mNextBtnView.setOnClickListener(null);
    mNextBtnView = null;
    mLicenseImgIvView.setOnClickListener(null);
    mLicenseImgIvView = null;
    mItemGoodsCategoryView.setOnClickListener(null);
    mItemGoodsCategoryView = null;
    mItemGoodsBringView.setOnClickListener(null);
    mItemGoodsBringView = null;
    mLLGoodsSpecificationView.setOnClickListener(null);
    mLLGoodsSpecificationView = null;
  }
}
