package com.soldenia.common.byh.entity.response;

import com.soldenia.common.byh.entity.PatientEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Patient application detail; patientSex 1 = male.
 */
public class PatientDetailEntity implements Serializable {
    private List<AttchMentEntity> caseAttachmentList;
    private String patCaseMainSuit;
    private String patCreateTime;
    private String patIdCard;
    private int patientAge;
    private String patientName;
    private int patientSex;
    private String patientTel;
    private boolean hideBottomButton;
    private long orderId;
    private int patId;

    public List<AttchMentEntity> getCaseAttachmentList() {
        return caseAttachmentList;
    }

    public void setCaseAttachmentList(List<AttchMentEntity> caseAttachmentList) {
        this.caseAttachmentList = caseAttachmentList;
    }

    public String getPatCaseMainSuit() {
        return patCaseMainSuit;
    }

    public void setPatCaseMainSuit(String patCaseMainSuit) {
        this.patCaseMainSuit = patCaseMainSuit;
    }

    public String getPatCreateTime() {
        return patCreateTime;
    }

    public void setPatCreateTime(String patCreateTime) {
        this.patCreateTime = patCreateTime;
    }

    public String getPatIdCard() {
        return patIdCard;
    }

    public void setPatIdCard(String patIdCard) {
        this.patIdCard = patIdCard;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientTel() {
        return patientTel;
    }

    public void setPatientTel(String patientTel) {
        this.patientTel = patientTel;
    }

    public boolean isHideBottomButton() {
        return hideBottomButton;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPatId(int patId) {
        this.patId = patId;
    }

    public PatientEntity parsePatientEntity() {
        PatientEntity p = new PatientEntity();
        p.setPatId(patId);
        p.setPatientName(patientName);
        p.setPatientSex(patientSex);
        p.setPatientAge(patientAge);
        p.setPatIdCard(patIdCard);
        p.setPatientTel(patientTel);
        p.setPatCaseMainSuit(patCaseMainSuit);
        return p;
    }

    public static class AttchMentEntity implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
