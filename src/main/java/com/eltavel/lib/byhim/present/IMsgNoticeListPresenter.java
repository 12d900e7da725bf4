package com.eltavel.lib.byhim.present;

/**
 * Presenter contract for the message notice list: paging, consultation lookups and order details.
 */
public interface IMsgNoticeListPresenter {

    void getMsgNoticeList(boolean isLoadMore, boolean normor, String creatTime);
    void reqConsuInfo(int selectCallPhone, String orderViewId);
    void reqClcConsuInfo(int access, String orderId);
    void reqOrderDetail(String orderId);
}
