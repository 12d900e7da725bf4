package com.soldenia.common.byh.entity;

import java.io.Serializable;

/**
 * One order of the order / new-apply list; applicationChannal 40/50 = remote clinic.
 */
public class OrderItemEntity implements Serializable {
    private int applicationChannal;
    private String docName;
    private String expertName;
    private String groupId;
    private String orderCreateTimeStr;
    private int orderType;
    private String orderViewId;
    private int patientAge;
    private String patientName;
    private int patientSex;

    public int getApplicationChannal() {
        return applicationChannal;
    }

    public void setApplicationChannal(int applicationChannal) {
        this.applicationChannal = applicationChannal;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOrderCreateTimeStr() {
        return orderCreateTimeStr;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderViewId() {
        return orderViewId;
    }

    public void setOrderViewId(String orderViewId) {
        this.orderViewId = orderViewId;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getPatientSex() {
        return patientSex;
    }
}
