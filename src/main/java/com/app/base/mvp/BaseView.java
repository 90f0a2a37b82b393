package com.app.base.mvp;

/**
 * The screen a presenter drives.
 */
public interface BaseView {
}
