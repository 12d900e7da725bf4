/*
 * Declares two Retrofit calls under /cloud/consultation/api/v1/consultation. One fetches a
 * consultation form by orderViewId, with the same signature as the ClcMsgOrderApi method but a
 * different path. The other accepts a consultation and uses a raw ResponseBody that carries no
 * payload type.
 */
package com.eltavel.lib.byhim.api.v2;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ImMsgApi {

    /**
     * 图文会诊	咨询单详情
     */
    @POST("/cloud/consultation/api/v1/consultation/report/query_orderDetailEditionTwoDto")
    Observable<ResponseBody<ImConsulationEntity>> reqConsulationInfoByOrderId(@Query("orderViewId") String orderViewId);

    /***接受咨询**/
    @GET("/cloud/consultation/api/v1/consultation/accept/tuWen_expertAccept")
    Observable<ResponseBody> reqTuwenExpertAccept(@Query("orderId") String orderId);

}
