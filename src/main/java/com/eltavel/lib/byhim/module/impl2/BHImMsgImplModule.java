/*
 * Overrides two request methods of ImMsgImplModule so they build their calls from the v2 ImMsgApi
 * via createFitApi, each passing through SchedulesSwitch.applySchedulers before the Observable is
 * returned. All other inherited requests keep the parent's behavior.
 */
package com.eltavel.lib.byhim.module.impl2;

import com.eltavel.lib.byhim.api.v2.ImMsgApi;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

public class  BHImMsgImplModule extends ImMsgImplModule {

    @Override
    public Observable<ResponseBody<ImConsulationEntity>> reqConsulationInfoByOrderId(String orderViewId) {
        return createFitApi(ImMsgApi.class).reqConsulationInfoByOrderId(orderViewId).compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Returns a bare ResponseBody, so callers get only the code and message, with no typed result.
     */
    @Override
    public Observable<ResponseBody> reqTuwenExpertAccept(String orderId) {
        return createFitApi(ImMsgApi.class).reqTuwenExpertAccept(orderId).compose(SchedulesSwitch.applySchedulers());
    }
}
