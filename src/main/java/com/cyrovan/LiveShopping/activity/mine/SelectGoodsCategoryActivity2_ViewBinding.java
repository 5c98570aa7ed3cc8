/*
 * Binds `SelectGoodsCategoryActivity2`'s `mRecyclerView` under a root view, which defaults to the
 * decor view. No listeners are set, so `unbind` only clears the field, and a second call throws.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;

public class SelectGoodsCategoryActivity2_ViewBinding implements Unbinder {
  private SelectGoodsCategoryActivity2 target;

  public SelectGoodsCategoryActivity2_ViewBinding(SelectGoodsCategoryActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGoodsCategoryActivity2_ViewBinding(SelectGoodsCategoryActivity2 target, View source) {
    this.target = target;

    // Throws if the id is absent under `source` or the view is not a `RecyclerView`.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectGoodsCategoryActivity2 target = this.target;
    // The null check turns a repeated `unbind` into an `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
