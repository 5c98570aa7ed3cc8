/*
 * One dialog class serves three modes, fixed when the Builder is made: plain text, a text input,
 * or a single-column NumberPicker. The Builder only collects values. Nothing is read until show()
 * triggers UiDialog.onCreate, where initView copies the builder's settings into the views and
 * setListener sends both buttons to onClick. onClick chooses the listener that matches the mode,
 * so a right listener set for another mode is ignored and the button closes the dialog instead.
 */
package com.jaltarix.uilibrary.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyrovan.LiveShopping.R;
import com.jaltarix.uilibrary.base.TYPE;
import com.jaltarix.uilibrary.base.UiDialog;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;
import com.jaltarix.uilibrary.dialog.listener.OnInputDialogClickListener;
import com.jaltarix.uilibrary.dialog.listener.OnOneWheelDialogClickListener;
import com.jaltarix.uilibrary.wheelview.IWheelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用弹窗：标题、内容（提示文字 / 输入框 / 单列滚轮三选一）和左右两个按钮，由 Builder 构建。
 * 按钮没有设监听时点击只关闭弹窗；设了监听则由监听方关闭。
 */
public class UniversalDialog extends UiDialog implements View.OnClickListener {

    /**
     * Package-private, so a mode can only be chosen through DialogManager's factories or other
     * code in this package.
     */
    static final int MODE_CONTENT = 0;
    static final int MODE_INPUT = 1;
    static final int MODE_WHEEL = 2;

    /**
     * The dialog keeps the builder itself rather than copying it; initView and onClick read its
     * fields directly.
     */
    private final Builder builder;
    private TextView mTitleTv, mContentTv, mLeftBtn, mRightBtn;
    private EditText mInputEt;
    private NumberPicker mWheel;

    private UniversalDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected int getLayout() {
        return R.layout.uilibrary_dialog_universal;
    }

    @Override
    protected void findView() {
        mTitleTv = findViewById(R.id.uilibrary_title);
        mContentTv = findViewById(R.id.uilibrary_content);
        mInputEt = findViewById(R.id.uilibrary_input);
        mWheel = findViewById(R.id.uilibrary_wheel);
        mLeftBtn = findViewById(R.id.uilibrary_left_btn);
        mRightBtn = findViewById(R.id.uilibrary_right_btn);
    }

    @Override
    protected void initView() {
        // This runs inside initView, which UiDialog calls before it applies gravity, so the
        // builder's TYPE takes effect.
        setGravityType(builder.type == TYPE.BOTTOM ? GravityType.BOTTOM : GravityType.MIDDLE);
        // A null or empty title hides the title view.
        mTitleTv.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        mTitleTv.setText(builder.title);
        mContentTv.setVisibility(builder.mode == MODE_CONTENT ? View.VISIBLE : View.GONE);
        mContentTv.setText(builder.contentTxt);
        mInputEt.setVisibility(builder.mode == MODE_INPUT ? View.VISIBLE : View.GONE);
        // Zero or a negative value leaves the input without a length filter. Example:
        // setMaxLenth(10) stops input at 10 characters.
        if (builder.maxLength > 0) {
            mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.maxLength)});
        }
        mWheel.setVisibility(builder.mode == MODE_WHEEL ? View.VISIBLE : View.GONE);
        // The picker is filled whenever data exists, even in other modes where it stays hidden.
        // With no data it keeps its default range.
        if (!builder.datas.isEmpty()) {
            mWheel.setMinValue(0);
            // NumberPicker shows displayed values by index, so the range 0 to size - 1 makes each
            // picker value an index into datas.
            mWheel.setMaxValue(builder.datas.size() - 1);
            mWheel.setDisplayedValues(builder.datas.toArray(new String[0]));
            mWheel.setWrapSelectorWheel(false);
            // Blocking descendant focus keeps the picker's inner text field from being focused for
            // editing.
            mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Clamps the start position into range. Example: with 3 items, selectPosition 7 gives
            // min(7, 2) = 2, and -1 gives 0.
            mWheel.setValue(Math.max(0, Math.min(builder.selectPosition, builder.datas.size() - 1)));
        }
        mLeftBtn.setText(builder.leftBtnTxt);
        mRightBtn.setText(builder.rightBtnTxt);
    }

    @Override
    protected void setListener() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The left button uses the same listener in every mode. Without a listener it just closes
        // the dialog.
        if (view.getId() == R.id.uilibrary_left_btn) {
            if (builder.leftListener == null) {
                dismiss();
            } else {
                builder.leftListener.onClick(this, mContent, view);
            }
            return;
        }
        // Any click that is not on the left button is handled as the right button.
        if (builder.mode == MODE_INPUT && builder.inputListener != null) {
            builder.inputListener.onClick(this, mContent, view, mInputEt.getText().toString());
        } else if (builder.mode == MODE_WHEEL && builder.wheelListener != null && !builder.datas.isEmpty()) {
            int index = mWheel.getValue();
            builder.wheelListener.onClick(this, mContent, view, builder.datas.get(index), index);
        } else if (builder.mode == MODE_CONTENT && builder.rightListener != null) {
            builder.rightListener.onClick(this, mContent, view);
        } else {
            dismiss();
        }
    }

    /**
     * Starts with default button labels, centered placement, no length limit and the first wheel
     * item selected.
     */
    public static class Builder {
        private final Context context;
        private final int mode;
        private String title;
        private String contentTxt;
        private String leftBtnTxt = "取消";
        private String rightBtnTxt = "确定";
        private int maxLength;
        private int selectPosition;
        private TYPE type = TYPE.MIDDLE;
        private final List<String> datas = new ArrayList<>();
        private OnDialogClickListener leftListener;
        private OnDialogClickListener rightListener;
        private OnInputDialogClickListener inputListener;
        private OnOneWheelDialogClickListener wheelListener;

        /**
         * Package-private, so code outside this package gets a Builder from DialogManager.
         */
        Builder(Context context, int mode) {
            this.context = context;
            this.mode = mode;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentTxt(String contentTxt) {
            this.contentTxt = contentTxt;
            return this;
        }

        public Builder setLeftBtnTxt(String leftBtnTxt) {
            this.leftBtnTxt = leftBtnTxt;
            return this;
        }

        public Builder setRightBtnTxt(String rightBtnTxt) {
            this.rightBtnTxt = rightBtnTxt;
            return this;
        }

        /**
         * 输入框最多可输入的字数
         */
        public Builder setMaxLenth(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        /**
         * 滚轮数据：IWheelEntity 显示 getWheelText，其余显示 toString
         */
        public Builder setDatas(List<?> list) {
            // Replaces any earlier items instead of appending to them. A null list throws.
            datas.clear();
            for (Object o : list) {
                datas.add(o instanceof IWheelEntity ? ((IWheelEntity) o).getWheelText() : String.valueOf(o));
            }
            return this;
        }

        public Builder setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            return this;
        }

        public Builder setType(TYPE type) {
            this.type = type;
            return this;
        }

        public Builder setLeftListener(OnDialogClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightListener(OnDialogClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        /**
         * Each overload fills its own field. onClick uses only the one that matches the builder's
         * mode.
         */
        public Builder setRightListener(OnInputDialogClickListener inputListener) {
            this.inputListener = inputListener;
            return this;
        }

        public Builder setRightListener(OnOneWheelDialogClickListener wheelListener) {
            this.wheelListener = wheelListener;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder.
         */
        public UniversalDialog build() {
            return new UniversalDialog(this);
        }
    }
}
