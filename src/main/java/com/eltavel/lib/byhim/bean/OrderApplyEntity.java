/*
 * Carries the data of one application order: the requesting doctor and chosen expert, department
 * and consultation type, patient identity and histories, attached file ids and a pack URL. Its
 * String fields start as empty strings and initiatorType starts as "2", so a fresh instance holds
 * no null text unless a setter stores null. The fields are package-private, so code in this
 * package can read or write them without the accessors.
 */
package com.eltavel.lib.byhim.bean;

import java.util.List;

public class OrderApplyEntity {
    int applicationChannels;
    /**
     * doctorId and expertId are boxed Long and stay null until set, unlike patientId, which is an
     * int defaulting to 0.
     */
    private Long doctorId;
    private Long expertId;
    Integer orderId;
    /**
     * Boxed, so it is null until a setDeptId overload stores a value.
     */
    Integer deptId;
    int deptType;
    int type;//会诊类型
    String mainSuit = "";
    String primaryDiagno = "";
    String consultAim = "";
    /**
     * Null until set; the setter stores the given list reference and the getter returns it, so
     * later changes to that list show here.
     */
    List<Integer> ossFileIds;
    int patientId;
    String mobileNumber = ""; // 手机号
    String patientName = ""; // 姓名

    /**
     * sex and age are primitives, so an unset value reads 0, not null.
     */
    int sex;
    int age;
    String idcard = ""; //身份证号
    String pastHistory = ""; //	既往史
    String presentHistory = ""; //	现病史
    String familyHistory = ""; //	FamilyHistory 家族史
    String medicationHistory = ""; //	用药史

    /**
     * Starts as the string "2" rather than empty, the only String field with a non-empty default.
     */
    String initiatorType = "2"; //发起人类型
    String dcmPackUrl="";

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * Two setDeptId overloads exist: setDeptId(5) binds to the int version and boxes it, while
     * setDeptId(null) or an Integer variable binds to this one, which is the only path that can
     * clear deptId back to null.
     */
    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public String getDcmPackUrl() {
        return dcmPackUrl;
    }

    public void setDcmPackUrl(String dcmPackUrl) {
        this.dcmPackUrl = dcmPackUrl;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public String getMedicationHistory() {
        return medicationHistory;
    }

    public void setMedicationHistory(String medicationHistory) {
        this.medicationHistory = medicationHistory;
    }

    public String getInitiatorType() {
        return initiatorType;
    }

    public void setInitiatorType(String initiatorType) {
        this.initiatorType = initiatorType;
    }

    public int getApplicationChannels() {
        return applicationChannels;
    }

    public void setApplicationChannels(int applicationChannels) {
        this.applicationChannels = applicationChannels;
    }


    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public Integer getDeptId() {
        return deptId;
    }

    /**
     * Boxes the int into the Integer field, so getDeptId returns a non-null value after this call.
     */
    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public int getDeptType() {
        return deptType;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMainSuit() {
        return mainSuit;
    }

    public void setMainSuit(String mainSuit) {
        this.mainSuit = mainSuit;
    }

    public String getPrimaryDiagno() {
        return primaryDiagno;
    }

    public void setPrimaryDiagno(String primaryDiagno) {
        this.primaryDiagno = primaryDiagno;
    }

    public String getConsultAim() {
        return consultAim;
    }

    public void setConsultAim(String consultAim) {
        this.consultAim = consultAim;
    }

    public List<Integer> getOssFileIds() {
        return ossFileIds;
    }

    public void setOssFileIds(List<Integer> ossFileIds) {
        this.ossFileIds = ossFileIds;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }
}
