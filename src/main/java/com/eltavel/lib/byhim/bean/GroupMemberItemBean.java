/*
 * Holds one member of a group list: ids, name, avatar, hospital and department text, duty, phone,
 * a friend marker and a role. Constructors let callers fill just name, avatar and user id,
 * optionally the user type, or every field at once; the rest is plain accessors.
 */
package com.eltavel.lib.byhim.bean;

import java.io.Serializable;

//群组成员列表
public class GroupMemberItemBean implements Serializable {
    private String rongUserId;
    /**
     * userId, userType and isFriend are boxed and stay null under the no-argument constructor or
     * when a shorter constructor skips them, so unboxing a getter result, as in int id =
     * getUserId(), would throw.
     */
    private Integer userId;
    private Integer userType;
    private String name;
    private String  headImageUrl;
    private String hosName;
    private String depName;
    private String duty;
    private String mobileNumber;
    private Integer isFriend;
    /**
     * Primitive, unlike the boxed fields, so a member built without a role reads 0.
     */
    private int role;


    public GroupMemberItemBean() {
    }

    /**
     * The int userId is autoboxed into the Integer field; userType and isFriend stay null here.
     */
    public GroupMemberItemBean(String name, String headImageUrl,int userId) {
        this.name = name;
        this.headImageUrl = headImageUrl;
        this.userId = userId;
    }

    /**
     * Also sets userType, while isFriend and rongUserId stay null.
     */
    public GroupMemberItemBean(String name, String headImageUrl,int userId,int userType) {
        this.name = name;
        this.headImageUrl = headImageUrl;
        this.userId = userId;
        this.userType = userType;
    }

    /**
     * Parameters follow the toString order rather than the field order, and name, depName and
     * mobileNumber, hosName are adjacent String pairs, so swapped arguments compile and store the
     * wrong text without any error.
     */
    public GroupMemberItemBean(String rongUserId, int isFriend, String headImageUrl, String duty, int userId, String name, String depName, int role, String mobileNumber,String hosName, int userType) {
        this.rongUserId = rongUserId;
        this.isFriend = isFriend;
        this.headImageUrl = headImageUrl;
        this.duty = duty;
        this.userId = userId;
        this.name = name;
        this.depName = depName;
        this.role = role;
        this.mobileNumber = mobileNumber;
        this.hosName = hosName;
        this.userType = userType;
    }

    /**
     * Prints fields in the same order as the full constructor, and null boxed values appear as the
     * text null.
     */
    @Override
    public String toString() {
        return "GroupMemberItemBean{" +
                "rongUserId='" + rongUserId + '\'' +
                ", isFriend=" + isFriend +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", duty='" + duty + '\'' +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", depName='" + depName + '\'' +
                ", role=" + role +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", hosName='" + hosName + '\'' +
                ", userType=" + userType +
                '}';
    }

    public String getRongUserId() {
        return rongUserId;
    }

    public void setRongUserId(String rongUserId) {
        this.rongUserId = rongUserId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Integer getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(Integer isFriend) {
        this.isFriend = isFriend;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
