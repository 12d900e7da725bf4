/*
 * Declares Retrofit calls for consultation orders under the /cloud/remote/api/v1/remote path. Each
 * method builds one request and returns an RxJava Observable of the shared ResponseBody wrapper.
 * Every argument is sent as a URL query parameter, POST requests included, so no call carries a
 * request body.
 */
package com.eltavel.lib.byhim.api.clc;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClcMsgOrderApi {

    /*** 发起会诊 ***/
    @POST("/cloud/remote/api/v1/remote/startConsultation")
    Observable<ResponseBody> startConsulation(@Query("orderId") long orderId);

    /*** 结束会诊 ***/
    @POST("/cloud/remote/api/v1/remote/finishConsultaion")
    Observable<ResponseBody> finishConsulation(@Query("orderId") String orderId,@Query("userId") String userId);

    /*** 订单列表 ***/
    @GET("/cloud/remote/api/v1/remote/query_app_consultation_list_by_doctor_id")
    Observable<ResponseBody<List<OrderItemEntity>>> getOrderList(@Query("doctorId") int doctorId, @Query("isSponsor") int isSponsor, @Query("status") int status, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /*** 订单详情  根据订单id ***/
    @POST("/cloud/remote/api/v1/remote/query_orderDetail")
    Observable<ResponseBody<OrderDetailEntity>> getOrderDetail(@Query("orderViewId") String orderViewId);

    /*** 图文会诊	咨询单详情 ***/
    @POST("/cloud/remote/api/v1/remote/query_orderDetailEditionTwoDto")
    Observable<ResponseBody<ImConsulationEntity>> reqConsulationInfoByOrderId(@Query("orderViewId") String orderViewId);
}
