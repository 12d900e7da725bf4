package com.soldenia.common.byh.util.inter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Kind of the open consultation: 4626 consultation, 4627 remote clinic.
 */
public interface IUpdateVerStatus extends IProvider {
    void changeConsuStatus(Context context, int status);

    int getConsuStatus(Context context);
}
