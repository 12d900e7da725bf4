package com.soldenia.common.byh.db.entity;

/**
 * One stored push; isRead 0 = unread.
 */
public class ByPushEntity {
    private String businessType;
    private String content;
    private int isRead;

    public String getBusinessType() {
        return businessType;
    }

    public String getContent() {
        return content;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
