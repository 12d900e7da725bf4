/*
 * Holds one order record as a flat set of mutable fields, each with one plain getter and setter
 * and no other behaviour. Nothing is computed, validated or converted: a setter stores its
 * argument as given and the matching getter returns what was last stored, so callers fill the
 * object field by field and read it back later. Numeric fields read 0 and String fields read null
 * until set, and related ids, timestamps and names sit side by side with no link between them
 * enforced here.
 */
package com.eltavel.lib.byhim.bean;

/**
 * Only the implicit no-argument constructor exists, so every value has to be supplied through
 * setters after the object is created.
 */
public class OrderApplySuccessEntity {
    /**
     * The record id is a long, while the other numeric id fields below are ints, so only this one
     * can hold values past the int range.
     */
    private long id;
    /**
     * Status, type, channel, mode, source and similar codes are raw ints with no named constants
     * or range checks in this class; an unset code reads as 0, the same as an explicit 0.
     */
    private int status;
    /**
     * The two record timestamps are longs, whereas the consultation, receive, video, close, pay,
     * begin and finish times are Strings; this class converts between neither form.
     */
    private long createTime;
    private long updateTime;
    private String viewId;
    private int type;
    private int applicationChannels;
    private int deptType;
    /**
     * The case is held both as an int id and as a String uuid; nothing here keeps the two pointing
     * at the same case.
     */
    private int caseId;
    private String caseUuid;
    /**
     * Same split for the user: an int user id beside a String sub-user uuid, each set on its own.
     */
    private int userId;
    private String subUserUuid;
    /**
     * Expert and doctor each carry an id, a department id and a hospital id, mirrored near the end
     * of the field list by display names that are not filled from these ids.
     */
    private int expertId;
    private int expertType;
    private int expertDepId;
    private int expertHospitalId;
    private int doctorId;
    private int doctorDepId;
    private int doctorHospitalId;
    /**
     * Consultation date and time are separate Strings kept exactly as set, with no format or
     * ordering check against the other time fields.
     */
    private String consultationDate;
    private String consultationTime;
    /**
     * Durations are plain ints with no unit fixed by this class; 0 is both the default and a
     * possible real value.
     */
    private int consultationDur;
    private String receiveTime;
    private int orderMode;
    private String videoTime;
    private int videoDur;
    private int source;
    private String closedTime;
    private int closerType;
    private int closerId;
    private int openId;
    private String remark;
    private String consultationOpinionUuid;
    private String consultationRequestUuid;
    /**
     * Attachment ids are one String, not a list, so any splitting into separate ids falls to
     * whoever reads it.
     */
    private String attachmentIds;
    /**
     * Price reads 0.0 when never set, which cannot be told apart from a real zero price.
     */
    private double price;
    private String paymentVoucher;
    private int initiatorType;
    private String patientSignature;
    private int payType;
    /**
     * Pay, begin and finish times are Strings, so comparing or ordering them needs parsing outside
     * this class.
     */
    private String payTime;
    private String beginTime;
    private String finishTime;
    private int patientSignerRelationship;
    private String videoId;
    private String videoUrl;
    private String dcmPackUrl;
    /**
     * The remaining fields are display names for the patient, expert, doctor and their departments
     * and hospitals.
     */
    private String patientName;
    private String expertName;
    private String doctorName;
    private String expertDeptName;
    private String expertHosName;
    /**
     * Field, getter and setter all share this spelling, so renaming one without the others breaks
     * the get/set naming pairing.
     */
    private String doctorDetpName;
    private String doctorHosName;

    /**
     * Each getter returns the stored value directly; for String fields that is the same reference
     * passed to the setter, or null if the setter never ran.
     */
    public long getId() {
        return id;
    }

    /**
     * Each setter overwrites the previous value without checks, so negative numbers, null and
     * empty Strings are all accepted.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getApplicationChannels() {
        return applicationChannels;
    }

    public void setApplicationChannels(int applicationChannels) {
        this.applicationChannels = applicationChannels;
    }

    public int getDeptType() {
        return deptType;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public String getCaseUuid() {
        return caseUuid;
    }

    public void setCaseUuid(String caseUuid) {
        this.caseUuid = caseUuid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSubUserUuid() {
        return subUserUuid;
    }

    public void setSubUserUuid(String subUserUuid) {
        this.subUserUuid = subUserUuid;
    }

    public int getExpertId() {
        return expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public int getExpertType() {
        return expertType;
    }

    public void setExpertType(int expertType) {
        this.expertType = expertType;
    }

    public int getExpertDepId() {
        return expertDepId;
    }

    public void setExpertDepId(int expertDepId) {
        this.expertDepId = expertDepId;
    }

    public int getExpertHospitalId() {
        return expertHospitalId;
    }

    public void setExpertHospitalId(int expertHospitalId) {
        this.expertHospitalId = expertHospitalId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getDoctorDepId() {
        return doctorDepId;
    }

    public void setDoctorDepId(int doctorDepId) {
        this.doctorDepId = doctorDepId;
    }

    public int getDoctorHospitalId() {
        return doctorHospitalId;
    }

    public void setDoctorHospitalId(int doctorHospitalId) {
        this.doctorHospitalId = doctorHospitalId;
    }

    public String getConsultationDate() {
        return consultationDate;
    }

    public void setConsultationDate(String consultationDate) {
        this.consultationDate = consultationDate;
    }

    public String getConsultationTime() {
        return consultationTime;
    }

    public void setConsultationTime(String consultationTime) {
        this.consultationTime = consultationTime;
    }

    public int getConsultationDur() {
        return consultationDur;
    }

    public void setConsultationDur(int consultationDur) {
        this.consultationDur = consultationDur;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getVideoDur() {
        return videoDur;
    }

    public void setVideoDur(int videoDur) {
        this.videoDur = videoDur;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public int getCloserType() {
        return closerType;
    }

    public void setCloserType(int closerType) {
        this.closerType = closerType;
    }

    public int getCloserId() {
        return closerId;
    }

    public void setCloserId(int closerId) {
        this.closerId = closerId;
    }

    public int getOpenId() {
        return openId;
    }

    public void setOpenId(int openId) {
        this.openId = openId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getConsultationOpinionUuid() {
        return consultationOpinionUuid;
    }

    public void setConsultationOpinionUuid(String consultationOpinionUuid) {
        this.consultationOpinionUuid = consultationOpinionUuid;
    }

    public String getConsultationRequestUuid() {
        return consultationRequestUuid;
    }

    public void setConsultationRequestUuid(String consultationRequestUuid) {
        this.consultationRequestUuid = consultationRequestUuid;
    }

    public String getAttachmentIds() {
        return attachmentIds;
    }

    public void setAttachmentIds(String attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

    /**
     * Returns the double as stored, with no rounding or currency applied here.
     */
    public double getPrice() {
        return price;
    }

    /**
     * Accepts any double, including negative values or NaN.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public String getPaymentVoucher() {
        return paymentVoucher;
    }

    public void setPaymentVoucher(String paymentVoucher) {
        this.paymentVoucher = paymentVoucher;
    }

    public int getInitiatorType() {
        return initiatorType;
    }

    public void setInitiatorType(int initiatorType) {
        this.initiatorType = initiatorType;
    }

    public String getPatientSignature() {
        return patientSignature;
    }

    public void setPatientSignature(String patientSignature) {
        this.patientSignature = patientSignature;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getPatientSignerRelationship() {
        return patientSignerRelationship;
    }

    public void setPatientSignerRelationship(int patientSignerRelationship) {
        this.patientSignerRelationship = patientSignerRelationship;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDcmPackUrl() {
        return dcmPackUrl;
    }

    public void setDcmPackUrl(String dcmPackUrl) {
        this.dcmPackUrl = dcmPackUrl;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getExpertDeptName() {
        return expertDeptName;
    }

    public void setExpertDeptName(String expertDeptName) {
        this.expertDeptName = expertDeptName;
    }

    public String getExpertHosName() {
        return expertHosName;
    }

    public void setExpertHosName(String expertHosName) {
        this.expertHosName = expertHosName;
    }

    public String getDoctorDetpName() {
        return doctorDetpName;
    }

    public void setDoctorDetpName(String doctorDetpName) {
        this.doctorDetpName = doctorDetpName;
    }

    /**
     * Last accessor pair; the class defines no equals, hashCode or toString, so two orders with
     * equal fields still compare unequal and print in the default Object form.
     */
    public String getDoctorHosName() {
        return doctorHosName;
    }

    public void setDoctorHosName(String doctorHosName) {
        this.doctorHosName = doctorHosName;
    }
}
