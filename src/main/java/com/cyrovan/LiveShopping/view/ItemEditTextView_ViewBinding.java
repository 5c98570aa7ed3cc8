/*
 * ButterKnife binding for ItemEditTextView: the constructor looks up the three child views by id
 * in the source view and writes them into the target's fields, and unbind clears those fields
 * again.
 */
package com.cyrovan.LiveShopping.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.cyrovan.LiveShopping.R;

public class ItemEditTextView_ViewBinding implements Unbinder {
  private ItemEditTextView target;

  public ItemEditTextView_ViewBinding(ItemEditTextView target) {
    // Searches the target itself, which matches init inflating the layout into this view.
    this(target, target);
  }

  public ItemEditTextView_ViewBinding(ItemEditTextView target, View source) {
    this.target = target;

    target.mLeftTextTv = Utils.findRequiredViewAsType(source, R.id.mLeftTextTv, "field 'mLeftTextTv'", TextView.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.mClearEditText, "field 'mClearEditText'", ClearEditText.class);
    target.mBottomLineView = Utils.findRequiredView(source, R.id.mBottomLineView, "field 'mBottomLineView'");
  }

  @Override
  public void unbind() {
    ItemEditTextView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftTextTv = null;
    target.mClearEditText = null;
    target.mBottomLineView = null;
  }
}
