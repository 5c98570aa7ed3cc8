/*
 * Every change rebuilds all child views from the Uri list. refresh removes everything, adds one
 * FrameLayout cell per image with an optional delete badge, then an add button when editable and
 * under max. onMeasure gives each child the same cell size and derives the height from the row
 * count. onLayout puts child i at column i % span and row i / span. Click handlers find a cell's
 * index with indexOfChild, which matches its index in list because cells are added first and in
 * list order.
 */
package com.velnozo.multi_picture;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velnozo.multiple_image.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图九宫格：按 span 列排列已选图片，可编辑时每张图右上角有删除按钮，末尾有添加按钮（未满 max 张时）。
 * 格子宽度按列数和间距 space 平分，高度 = 宽度 / ratio。
 * imageLayoutMode 为 DYNAMIC 时高度随格子数变化，STATIC 时始终按 max 个格子占位。
 */
public class MultiPictureView extends ViewGroup {

    /**
     * Values of the imageLayoutMode attribute. Only STATIC is tested for, so any other value lays
     * out like DYNAMIC.
     */
    private static final int DYNAMIC = 1;
    private static final int STATIC = 2;

    /**
     * Static, so one loader serves every instance. A loader set later reaches existing views only
     * on their next refresh.
     */
    private static ImageLoader imageLoader;

    private final Drawable addDrawable;
    private final Drawable deleteDrawable;
    private final boolean editable;
    private final int layoutMode;
    private final int max;
    private final float ratio;
    private final int space;
    private final int span;
    private final ArrayList<Uri> list = new ArrayList<>();

    private AddClickCallback addClickCallback;
    private DeleteClickCallback deleteClickCallback;
    private ItemClickCallback itemClickCallback;

    public MultiPictureView(Context context) {
        this(context, null);
    }

    public MultiPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiPictureView);
        Drawable add = a.getDrawable(R.styleable.MultiPictureView_addDrawable);
        addDrawable = add != null ? add : ContextCompat.getDrawable(context, R.drawable.ic_multiple_image_view_add);
        Drawable delete = a.getDrawable(R.styleable.MultiPictureView_deleteDrawable);
        deleteDrawable = delete != null ? delete : ContextCompat.getDrawable(context, R.drawable.ic_multiple_image_view_delete);
        editable = a.getBoolean(R.styleable.MultiPictureView_editable, true);
        layoutMode = a.getInt(R.styleable.MultiPictureView_imageLayoutMode, DYNAMIC);
        // max, span and ratio are forced to positive values, so cell math never divides by zero.
        // Example: ratio 0 becomes 1.
        max = Math.max(1, a.getInt(R.styleable.MultiPictureView_max, 9));
        float r = a.getFloat(R.styleable.MultiPictureView_ratio, 1f);
        ratio = r > 0 ? r : 1f;
        // The default spacing is 4dp in pixels; at density 3 that is 12 pixels.
        space = a.getDimensionPixelSize(R.styleable.MultiPictureView_space, (int) (4 * getResources().getDisplayMetrics().density));
        span = Math.max(1, a.getInt(R.styleable.MultiPictureView_span, 3));
        a.recycle();
        refresh();
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setAddClickCallback(AddClickCallback addClickCallback) {
        this.addClickCallback = addClickCallback;
    }

    public void setDeleteClickCallback(DeleteClickCallback deleteClickCallback) {
        this.deleteClickCallback = deleteClickCallback;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * 显示这些图片（复制一份，超过 max 的不显示）
     */
    public void setList(List<Uri> uris) {
        list.clear();
        // Copies at most max items; a null list throws. Example: with max 9 and 12 uris, the first
        // 9 are kept.
        list.addAll(uris.subList(0, Math.min(max, uris.size())));
        refresh();
    }

    private void refresh() {
        // Every cell is recreated, so each image is loaded again on every refresh.
        removeAllViews();
        for (Uri uri : list) {
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.loadImage(image, uri);
            } else {
                image.setImageURI(uri);
            }
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            cell.setOnClickListener(v -> {
                if (itemClickCallback != null) {
                    // The callback gets a copy, so changes made by the receiver do not reach this
                    // view's list.
                    itemClickCallback.onItemClicked(v, indexOfChild(v), new ArrayList<>(list));
                }
            });
            if (editable) {
                ImageView delete = new ImageView(getContext());
                delete.setImageDrawable(deleteDrawable);
                delete.setOnClickListener(v -> {
                    // The index must be read before refresh removes this cell; after that,
                    // indexOfChild would return -1.
                    int position = indexOfChild(cell);
                    list.remove(position);
                    refresh();
                    // The callback runs after the list and views are updated, and gets the removed
                    // image's old index.
                    if (deleteClickCallback != null) {
                        deleteClickCallback.onDeleted(v, position);
                    }
                });
                // The badge uses the drawable's intrinsic width, or 20dp when that width is zero
                // or there is no drawable.
                int size = deleteDrawable != null && deleteDrawable.getIntrinsicWidth() > 0
                        ? deleteDrawable.getIntrinsicWidth() : (int) (20 * getResources().getDisplayMetrics().density);
                cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            addView(cell);
        }
        // Example: with max 9, nine images show no add button, while eight leave the add button as
        // the ninth cell.
        if (editable && list.size() < max) {
            ImageView add = new ImageView(getContext());
            add.setScaleType(ImageView.ScaleType.CENTER);
            add.setImageDrawable(addDrawable);
            add.setOnClickListener(v -> {
                if (addClickCallback != null) {
                    addClickCallback.onAddClick(v);
                }
            });
            addView(add);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1000, no padding, space 12 and span 3 give (1000 - 24) / 3 = 325 pixels
        // per cell; ratio 1 makes it 325 tall.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - space * (span - 1)) / span);
        int cellHeight = (int) (cellWidth / ratio);
        // STATIC reserves rows for max cells even when fewer exist. DYNAMIC counts the children,
        // including the add button.
        int cells = layoutMode == STATIC ? max : getChildCount();
        // Ceiling division: 7 cells in 3 columns give 3 rows. 0 cells give 0 rows, so the height
        // is just the padding.
        int rows = (cells + span - 1) / span;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int height = rows * cellHeight + Math.max(0, rows - 1) * space + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child has the same measured size, so this is a fixed grid step. Example: with
            // 325-pixel cells and space 12, child 4 at span 3 sits at left 337 and top 337.
            int left = getPaddingLeft() + (i % span) * (child.getMeasuredWidth() + space);
            int top = getPaddingTop() + (i / span) * (child.getMeasuredHeight() + space);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface AddClickCallback {
        void onAddClick(View addView);
    }

    public interface DeleteClickCallback {
        void onDeleted(View deleteView, int position);
    }

    public interface ItemClickCallback {
        void onItemClicked(View view, int position, ArrayList<Uri> data);
    }
}
