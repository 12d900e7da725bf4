package com.soldenia.common.base.mvp;

/**
 * Base of the MVP views.
 */
public interface AbsBaseView {
    void onError(String msg);
}
