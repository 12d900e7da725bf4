package com.eltavel.lib.byhim.view;

import android.content.Context;

import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;

import java.util.List;

/**
 * New applications and the patient detail of one of them.
 */
public interface ImApplyListView {
    void binApplyList(List<OrderItemEntity> orderItemEntities);

    void fullOrderDetail(PatientDetailEntity patientDetailEntity);

    Context injectContext();

    void error(String msg);

    void error();
}
