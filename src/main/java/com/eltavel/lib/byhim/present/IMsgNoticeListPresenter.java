/*
 * Declares presenter calls that load the message-notice list, consultation info and order details.
 */
package com.eltavel.lib.byhim.present;

public interface IMsgNoticeListPresenter {

    void getMsgNoticeList(boolean isGetMore, boolean isShowLoading, String serviceType);
    void reqConsuInfo(int consuType, String orderViewId);
    void reqClcConsuInfo(int consuType, String orderId);
    void reqOrderDetail(String orderId);
}
