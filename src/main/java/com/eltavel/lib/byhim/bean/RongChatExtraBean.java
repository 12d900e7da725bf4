/*
 * Carries chat metadata (order uuid and type, name, phone number, chat type and target IM id) and
 * classifies the order type as patient-side through isPatient. Values come from the two
 * constructors or the setters, and toString lists every field except phoneNum.
 */
package com.eltavel.lib.byhim.bean;

import com.soldenia.doctor.libdata.http.api.Api;

import java.io.Serializable;

public class RongChatExtraBean implements Serializable {
    public RongChatExtraBean() {
    }

    /**
     * Sets only order uuid and type; name, phone number, chat type and target id keep their
     * defaults, and passing null replaces the "0" default with null.
     */
    public RongChatExtraBean(String orderUuid, int orderType) {
        this.orderUuid = orderUuid;
        this.orderType = orderType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    private String phoneNum;

    /**
     * A fresh object has "0" here and "-1" for chatType, so these two start non-null, while name,
     * phoneNum and targetId start null and orderType starts at 0.
     */
    private String orderUuid = "0";
    private int orderType;
    private String name;
    private String chatType = "-1";
    private String targetId;

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    /**
     * 目标IM Id
     */
    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * 判断是否为患者端
     */
    public boolean isPatient() {
        boolean patient = false;
        // True for order types 6, 7, 11, 12 and the value of Api.ORDER_TYPE_PATIENTCHAT; e.g. type
        // 6 gives true, while the default type 0 gives false unless that constant is 0.
        if (getOrderType() == 6 || getOrderType() == 7 || getOrderType() == Api.ORDER_TYPE_PATIENTCHAT || getOrderType() == 11 || getOrderType() == 12) {
            patient = true;
        }
        return patient;
    }

    @Override
    public String toString() {
        return "RongChatExtraBean{" +
                "orderUuid='" + orderUuid + '\'' +
                ", orderType=" + orderType +
                ", name='" + name + '\'' +
                ", chatType='" + chatType + '\'' +
                ", targetId='" + targetId + '\'' +
                '}';
    }
}
