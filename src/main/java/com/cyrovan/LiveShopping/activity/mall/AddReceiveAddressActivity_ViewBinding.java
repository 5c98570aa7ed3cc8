/*
 * Connects the views of AddReceiveAddressActivity's layout to the activity's fields and sends
 * clicks on three of them to its onViewClicked. The constructor does all the lookups and wiring,
 * and unbind later clears the same references in reverse.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class AddReceiveAddressActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private AddReceiveAddressActivity target;

  /**
   * The click-wired views are kept here only so unbind can remove their listeners.
   */
  private View rlLocationView;

  private View checkView;

  private View sureView;

  public AddReceiveAddressActivity_ViewBinding(AddReceiveAddressActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddReceiveAddressActivity_ViewBinding(final AddReceiveAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails, with the quoted field description, if the id is missing or the view
    // has the wrong type.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", ClearEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_loacation, "field 'rlLoacation' and method 'onViewClicked'");
    target.rlLoacation = Utils.castView(view, R.id.rl_loacation, "field 'rlLoacation'", RelativeLayout.class);
    rlLocationView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on the save button
    // triggers one submit, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    // The checkbox is both stored in a field and wired to onViewClicked, where its case does
    // nothing; checking and unchecking still work as usual.
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", CheckBox.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", QMUIRoundButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReceiveAddressActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.tvArea = null;
    target.rlLoacation = null;
    target.edAddress = null;
    target.check = null;
    target.tvSure = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
