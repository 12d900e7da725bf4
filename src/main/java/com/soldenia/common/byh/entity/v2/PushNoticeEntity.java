package com.soldenia.common.byh.entity.v2;

/**
 * One notice of the message centre; sendTime in epoch millis.
 */
public class PushNoticeEntity {
    private String title;
    private String content;
    private String sendTime;
    private String extraStr;
    private PushOrderEntity pushOrderEntity;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getExtraStr() {
        return extraStr;
    }

    public PushOrderEntity getPushOrderEntity() {
        return pushOrderEntity;
    }
}
