/*
 * Holds the view that a presenter drives, fixed at construction.
 */
package com.app.base.mvp;

public class BasePresenter<V extends BaseView> {

    protected final V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
