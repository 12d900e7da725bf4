/*
 * Holds one contact row for a doctor list: identity, hospital and department text, a selection
 * flag and a group-membership flag, plus a second group of fields filled only for people picked on
 * an application form. It implements IndexableEntity by using displayName as the index key, so
 * getFieldIndexBy and setFieldIndexBy read and write the same field the list shows. Being
 * Serializable, a whole instance can be written out, selection state included. Apart from toString
 * and the index methods, every member is a plain getter or setter with no checks.
 */
package com.eltavel.lib.byhim.bean;

import com.soldenia.common.byh.entity.response.IndexableEntity;

import java.io.Serializable;

public class FriendsEntity implements IndexableEntity, Serializable {
    /**
     * Primitive, so an entity never given an id reports 0 rather than null.
     */
    private int doctorId;
    private String displayName;
    private String headImageUrl;
    private int hospitalId;
    private String profession;
    private String phone;
    private String loginName;
    private String hosName;
    private String hospitalDeptName;
    private String rongCloudId;
    /**
     * Selection state is kept on the data object itself, so it appears in toString and in
     * serialized form.
     */
    private boolean isSelected;
    //是否是群成员
    private boolean isGroupMember;
    //hospitalDeptId
    private Long hospitalDeptId;
    //专家注册科室主任电话
    private String registerMobile;

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    public Long getHospitalDeptId() {
        return hospitalDeptId;
    }

    public void setHospitalDeptId(Long hospitalDeptId) {
        this.hospitalDeptId = hospitalDeptId;
    }

    /**
     * The setters for type and regHospitalName sit above the field declarations, which Java allows
     * inside a class body.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getRegHospitalName() {
        return regHospitalName;
    }

    public void setRegHospitalName(String regHospitalName) {
        this.regHospitalName = regHospitalName;
    }

    //以下类型是用于申请单时的通讯类人员
    private String regHospitalName;
    private String hospitalName;
    private String stdSecondDeptName;
    private String typeCodes;
    private String typeNames;
    private String type;


    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getStdSecondDeptName() {
        return stdSecondDeptName;
    }

    public void setStdSecondDeptName(String stdSecondDeptName) {
        this.stdSecondDeptName = stdSecondDeptName;
    }

    public String getTypeCodes() {
        return typeCodes;
    }

    public void setTypeCodes(String typeCodes) {
        this.typeCodes = typeCodes;
    }

    public String getTypeNames() {
        return typeNames;
    }

    public void setTypeNames(String typeNames) {
        this.typeNames = typeNames;
    }

    public String getType() {
        return type;
    }

    public boolean isGroupMember() {
        return isGroupMember;
    }

    public void setGroupMember(boolean groupMember) {
        isGroupMember = groupMember;
    }

    @Override
    public String toString() {
        // Lists only the first eleven fields, ending at isSelected, so logs show neither the
        // group-member flag, hospitalDeptId, registerMobile nor any application-form field.
        return "FriendsEntity{" +
                "doctorId=" + doctorId +
                ", displayName='" + displayName + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", hospitalId=" + hospitalId +
                ", profession='" + profession + '\'' +
                ", phone='" + phone + '\'' +
                ", loginName='" + loginName + '\'' +
                ", hosName='" + hosName + '\'' +
                ", hospitalDeptName='" + hospitalDeptName + '\'' +
                ", rongCloudId='" + rongCloudId + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    public String getRongCloudId() {
        return rongCloudId;
    }

    public void setRongCloudId(String rongCloudId) {
        this.rongCloudId = rongCloudId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getHospitalDeptName() {
        return hospitalDeptName;
    }

    public void setHospitalDeptName(String hospitalDeptName) {
        this.hospitalDeptName = hospitalDeptName;
    }

    /**
     * Returns displayName, so the index key always equals the shown name, and a null displayName
     * yields a null key.
     */
    @Override
    public String getFieldIndexBy() {
        return displayName;
    }

    /**
     * Overwrites displayName itself; there is no separate index field, so setting the index also
     * changes the text read by getDisplayName.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.displayName = indexField;
    }

    /**
     * Accepts the pinyin value without storing it; the class has no pinyin field, and
     * getFieldIndexBy keeps returning displayName.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
