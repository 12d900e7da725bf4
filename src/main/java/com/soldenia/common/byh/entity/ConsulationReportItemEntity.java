package com.soldenia.common.byh.entity;

import java.io.Serializable;

/**
 * One consultation-report item; the report page reads its orderViewId.
 */
public class ConsulationReportItemEntity implements Serializable {
    private boolean consulation;
    private String docDepName;
    private String docHosName;
    private String docName;
    private String expertDepName;
    private String expertHosName;
    private int expertId;
    private String expertName;
    private int isWrite;
    private String orderBeginTime;
    private String orderFinishTime;
    private int orderType;
    private String orderViewId;
    private String patIdCard;
    private int patientAge;
    private String patientName;
    private int patientSex;
    private String patientTel;
    private String photoReport;
    private String signature;
    private String treatPlan;

    public void setConsulation(boolean consulation) {
        this.consulation = consulation;
    }

    public void setDocDepName(String docDepName) {
        this.docDepName = docDepName;
    }

    public void setDocHosName(String docHosName) {
        this.docHosName = docHosName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setExpertDepName(String expertDepName) {
        this.expertDepName = expertDepName;
    }

    public void setExpertHosName(String expertHosName) {
        this.expertHosName = expertHosName;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setIsWrite(int isWrite) {
        this.isWrite = isWrite;
    }

    public void setOrderBeginTime(String orderBeginTime) {
        this.orderBeginTime = orderBeginTime;
    }

    public void setOrderFinishTime(String orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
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

    public void setPatIdCard(String patIdCard) {
        this.patIdCard = patIdCard;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public void setPatientTel(String patientTel) {
        this.patientTel = patientTel;
    }

    public void setPhotoReport(String photoReport) {
        this.photoReport = photoReport;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTreatPlan(String treatPlan) {
        this.treatPlan = treatPlan;
    }
}
