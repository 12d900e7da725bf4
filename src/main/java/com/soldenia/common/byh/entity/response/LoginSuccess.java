package com.soldenia.common.byh.entity.response;

import com.soldenia.common.byh.entity.ExpertInfoEntity;

/**
 * Session of the signed-in doctor (sign-in result), kept by VertifyDataUtil.
 */
public class LoginSuccess {
    private int doctorId;
    private String userId;
    private String accountId;
    private long hospitalId;
    private int acountStatus;
    private String name;
    private String mobileNumber;
    private String rongCloudId;
    private String rongCloudToken;
    private int userType;
    private ExpertInfoEntity.UserInfoVOBean userInfoVO;

    public int getDoctorId() {
        return doctorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccountId() {
        return accountId;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public int getAcountStatus() {
        return acountStatus;
    }

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getRongCloudId() {
        return rongCloudId;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public int getUserType() {
        return userType;
    }

    public ExpertInfoEntity.UserInfoVOBean getUserInfoVO() {
        return userInfoVO;
    }
}
