/*
 * Fragment base for MVP screens: it reads the layout id from the subclass's @YContentView,
 * inflates it, binds ButterKnife to it, swaps in a fresh presenter attached to this fragment, then
 * calls initView, initData and initListener in that order. mContext, presenter and mContentView
 * are shared with subclasses; the presenter is detached again in onDestroy.
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;

import butterknife.ButterKnife;

/**
 * Fragment 基类: 加载 @YContentView 布局并绑定 ButterKnife, 创建 presenter,
 * 依次调用 initView、initData、initListener
 */
public abstract class XBaseFragment<T extends XBasePresenter> extends Fragment {

    protected Activity mContext;
    protected T presenter;
    protected View mContentView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity, otherwise this cast throws ClassCastException.
        mContext = (Activity) context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Looked up on the concrete subclass at runtime; a subclass without the annotation fails
        // here before anything is inflated.
        YContentView contentView = getClass().getAnnotation(YContentView.class);
        if (contentView == null) {
            throw new IllegalStateException(getClass().getName() + " 缺少 @YContentView");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(contentView.value(), container, false);
        ButterKnife.bind(this, mContentView);
        // onCreateView can run again for the same fragment instance, so the previous presenter is
        // detached before it is replaced.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs after binding and after the presenter is attached, so the init methods can use
        // bound views and the presenter.
        initView(mContentView);
        initData();
        initListener();
        return mContentView;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Usable only after onCreateView has set mContentView; the result is cast to whatever view
     * type the caller expects.
     */
    protected <V extends View> V findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * May return null; every use of presenter here checks for null first.
     */
    protected abstract T createPresenter();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();
}
