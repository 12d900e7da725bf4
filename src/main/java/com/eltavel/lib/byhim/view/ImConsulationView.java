package com.eltavel.lib.byhim.view;

import com.soldenia.common.base.mvp.AbsBaseView;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;

/**
 * Receives the consultation of the open group chat.
 */
public interface ImConsulationView extends AbsBaseView {
    void bindConsulationInfo(ImConsulationEntity consulationEntity, long orderId);
}
