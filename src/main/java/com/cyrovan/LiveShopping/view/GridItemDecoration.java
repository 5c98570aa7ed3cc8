package com.cyrovan.LiveShopping.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /** set the distance*/
    protected int mSpace = 10;
    /** Set whether to keep an edge distance*/
    private boolean mIncludeEdge = true;

    public GridItemDecoration(int space) {
        this.mSpace = space;
    }

    public GridItemDecoration(int space, boolean includeEdge) {
        this.mSpace = space;
        this.mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a GridLayoutManager works here; any other manager throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int position = parent.getChildLayoutPosition(view); // item position
        // Column assumes each item spans exactly one column.
        int column = position % spanCount; // item column

        if (mIncludeEdge) {
            // Example mSpace=10, spanCount=3: columns get left/right 10/3, 7/6, 4/10, so inner
            // gaps sum to 10 and outer edges are 10.
            outRect.left = mSpace - column * mSpace / spanCount; // mSpace - column * ((1f / spanCount) * mSpace)
            outRect.right = (column + 1) * mSpace / spanCount; // (column + 1) * ((1f / spanCount) * mSpace)

            // Only the first row gets a top offset; every row gets a bottom one.
            if (position < spanCount) { // top edge
                outRect.top = mSpace;
            }
            outRect.bottom = mSpace; // item bottom
        } else {
            // Outer edges are 0: column 0 left is 0 and the last column's right is 0.
            outRect.left = column * mSpace / spanCount; // column * ((1f / spanCount) * mSpace)
            outRect.right = mSpace - (column + 1) * mSpace / spanCount; // mSpace - (column + 1) * ((1f /    spanCount) * mSpace)
            // Rows are spaced by top offsets alone, skipping the first row.
            if (position >= spanCount) {
                outRect.top = mSpace; // item top
            }
        }
    }
}
