package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the patient-application detail of an apply.
 */
public interface ApplyDetailProvider extends IProvider {
    void reqApplyDetail(String applyId);
}
