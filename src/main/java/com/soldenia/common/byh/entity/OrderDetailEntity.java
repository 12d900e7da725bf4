package com.soldenia.common.byh.entity;

import com.soldenia.common.byh.entity.response.PatientDetailEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Consultation / remote-clinic order detail; orderApplicationChannels 40/50 = remote clinic.
 */
public class OrderDetailEntity implements Serializable {
    private List<PatientDetailEntity.AttchMentEntity> caseAttachmentList;
    private String docName;
    private String expertName;
    private String groupId;
    private int orderApplicationChannels;
    private String orderCreateTimeStr;
    private long orderId;
    private int orderType;
    private String orderViewId;
    private String patCaseMainSuit;
    private String patIdCard;
    private int patientAge;
    private int patientId;
    private String patientName;
    private int patientSex;
    private String patientTel;
    private boolean consulation;
    private String consultAim;
    private int docId;
    private String docTel;
    private long expertDepId;
    private String expertDepName;
    private String expertHosName;
    private long expertHospId;
    private int expertId;
    private String expertProfession;
    private String expertProfessionCode;
    private String expertTel;
    private String pastHistory;
    private String patCaseConsultAim;
    private String patCaseFamilyHistory;
    private String patCaseMedicationHistory;
    private String patPrimaryDiagno;
    private String presentHistory;

    public List<PatientDetailEntity.AttchMentEntity> getCaseAttachmentList() {
        return caseAttachmentList;
    }

    public void setCaseAttachmentList(List<PatientDetailEntity.AttchMentEntity> caseAttachmentList) {
        this.caseAttachmentList = caseAttachmentList;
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

    public int getOrderApplicationChannels() {
        return orderApplicationChannels;
    }

    public void setOrderApplicationChannels(int orderApplicationChannels) {
        this.orderApplicationChannels = orderApplicationChannels;
    }

    public String getOrderCreateTimeStr() {
        return orderCreateTimeStr;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderViewId() {
        return orderViewId;
    }

    public void setOrderViewId(String orderViewId) {
        this.orderViewId = orderViewId;
    }

    public String getPatCaseMainSuit() {
        return patCaseMainSuit;
    }

    public void setPatCaseMainSuit(String patCaseMainSuit) {
        this.patCaseMainSuit = patCaseMainSuit;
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

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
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

    public void setConsulation(boolean consulation) {
        this.consulation = consulation;
    }

    public void setConsultAim(String consultAim) {
        this.consultAim = consultAim;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public void setDocTel(String docTel) {
        this.docTel = docTel;
    }

    public void setExpertDepId(long expertDepId) {
        this.expertDepId = expertDepId;
    }

    public void setExpertDepName(String expertDepName) {
        this.expertDepName = expertDepName;
    }

    public void setExpertHosName(String expertHosName) {
        this.expertHosName = expertHosName;
    }

    public void setExpertHospId(long expertHospId) {
        this.expertHospId = expertHospId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setExpertProfession(String expertProfession) {
        this.expertProfession = expertProfession;
    }

    public void setExpertProfessionCode(String expertProfessionCode) {
        this.expertProfessionCode = expertProfessionCode;
    }

    public void setExpertTel(String expertTel) {
        this.expertTel = expertTel;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public void setPatCaseConsultAim(String patCaseConsultAim) {
        this.patCaseConsultAim = patCaseConsultAim;
    }

    public void setPatCaseFamilyHistory(String patCaseFamilyHistory) {
        this.patCaseFamilyHistory = patCaseFamilyHistory;
    }

    public void setPatCaseMedicationHistory(String patCaseMedicationHistory) {
        this.patCaseMedicationHistory = patCaseMedicationHistory;
    }

    public void setPatPrimaryDiagno(String patPrimaryDiagno) {
        this.patPrimaryDiagno = patPrimaryDiagno;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }
}
