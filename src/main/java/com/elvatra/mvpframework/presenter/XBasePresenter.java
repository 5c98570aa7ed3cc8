/*
 * attachView overwrites the single view reference; after detachView, subclasses see view as null.
 */
package com.elvatra.mvpframework.presenter;

/**
 * Presenter 基类, 持有所属的 View(Fragment/Activity), 销毁时解除
 */
public abstract class XBasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
