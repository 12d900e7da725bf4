/*
 * Describes a doctor contact and implements IndexableEntity so the contact can be grouped and
 * sorted by a text field. The index field is the display name itself: reading it returns
 * displayName, writing it replaces displayName, and the pinyin value is dropped.
 */
package com.eltavel.lib.byhim.bean;

import com.soldenia.common.byh.entity.response.IndexableEntity;

public class ContractEntity implements IndexableEntity {
    private int doctorId;
    private String displayName;
    private String headImageUrl;
    private int hospitalId;
    private String profession;
    private String phone;
    /**
     * loginName and hosName are typed Object, so their getters give no type guarantee, and
     * toString prints them through their own toString without quotes.
     */
    private Object loginName;
    private Object hosName;
    /**
     * Unlike hosName, the department name is a String and is quoted in toString.
     */
    private String hospitalDeptName;

    @Override
    public String toString() {
        return "ContractEntity{" +
                "doctorId=" + doctorId +
                ", displayName='" + displayName + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", hospitalId=" + hospitalId +
                ", profession='" + profession + '\'' +
                ", phone='" + phone + '\'' +
                ", loginName=" + loginName +
                ", hosName=" + hosName +
                ", hospitalDeptName='" + hospitalDeptName + '\'' +
                '}';
    }

    /**
     * 获得索引分选依据的字段
     */
    @Override
    public String getFieldIndexBy() {
        // Sorting and grouping by this key therefore follow the display name, and a null
        // displayName gives a null key.
        return displayName;
    }

    /**
     * 设置索引分选依据的字段
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        // Writes straight into displayName, so after this call getDisplayName returns indexField
        // and the previous name is lost.
        this.displayName = indexField;
    }

    /**
     * 设置排序的拼音，此处不保存
     */
    @Override
    public void setFieldPinyinIndexBy(String fieldPinyinIndexBy) {
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Object getLoginName() {
        return loginName;
    }

    public void setLoginName(Object loginName) {
        this.loginName = loginName;
    }

    public Object getHosName() {
        return hosName;
    }

    public void setHosName(Object hosName) {
        this.hosName = hosName;
    }

    public String getHospitalDeptName() {
        return hospitalDeptName;
    }

    public void setHospitalDeptName(String hospitalDeptName) {
        this.hospitalDeptName = hospitalDeptName;
    }
}
