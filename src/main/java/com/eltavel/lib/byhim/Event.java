/*
 * Groups two nested payload classes: NoticeListEvent wraps a list of notice records, handed in at
 * construction and returned unchanged, while ImFlushEvent carries no data, so only its type
 * matters.
 */
package com.eltavel.lib.byhim;

import com.eltavel.lib.byhim.bean.NoticeDbBean;

import java.util.List;

public class Event {

    /**
     * 通知列表
     */
    public static class NoticeListEvent {
        private List<NoticeDbBean> noticeDbBeanList;

        public NoticeListEvent(List<NoticeDbBean> noticeDbBeanList) {
            this.noticeDbBeanList = noticeDbBeanList;
        }

        public List<NoticeDbBean> getNoticeDbBeanList() {
            return noticeDbBeanList;
        }
    }

    public static class ImFlushEvent {
    }
}
