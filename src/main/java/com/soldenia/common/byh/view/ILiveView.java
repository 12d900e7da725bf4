package com.soldenia.common.byh.view;

import android.content.Context;

public interface ILiveView {
    Context injectContext();

    void error(String msg);

    void error();
}
