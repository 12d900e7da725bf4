package com.soldenia.common.widget;

/**
 * Same progress observer as com.soldenia.common.rx.ProgressDialogObserver, under the widget package.
 */
public abstract class ProgressDialogObserver<T> extends com.soldenia.common.rx.ProgressDialogObserver<T> {
}
