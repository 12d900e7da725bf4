package com.soldenia.common.byh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;

/**
 * Session of the signed-in doctor, kept in SharedPreferences; nobody signed in: getLoginData() null, ids -1.
 */
public class VertifyDataUtil {
    private static final String SP_NAME = "byh_vertify_data";
    private static final String KEY_LOGIN = "login_success";
    private static VertifyDataUtil instance;

    private final Context mApp;
    private final SharedPreferences mSp;
    private LoginSuccess mLoginData;

    private VertifyDataUtil(Context app) {
        mApp = app;
        mSp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String json = mSp.getString(KEY_LOGIN, null);
        mLoginData = json == null ? null : new Gson().fromJson(json, LoginSuccess.class);
    }

    public static synchronized VertifyDataUtil getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.mApp != app) {
            instance = new VertifyDataUtil(app);
        }
        return instance;
    }

    /**
     * Stores the sign-in result; null signs out.
     */
    public synchronized void setLoginData(LoginSuccess loginSuccess) {
        mLoginData = loginSuccess;
        if (loginSuccess == null) {
            mSp.edit().remove(KEY_LOGIN).apply();
        } else {
            mSp.edit().putString(KEY_LOGIN, new Gson().toJson(loginSuccess)).apply();
        }
    }

    public LoginSuccess getLoginData() {
        return mLoginData;
    }

    public boolean hasLogin() {
        return mLoginData != null;
    }

    public int getLoginUserId() {
        return mLoginData == null ? -1 : mLoginData.getDoctorId();
    }

    public String getDoctorId() {
        return mLoginData == null ? "" : String.valueOf(mLoginData.getDoctorId());
    }

    public String getUserId() {
        return mLoginData == null || mLoginData.getUserId() == null ? "" : mLoginData.getUserId();
    }

    public String getAccountId() {
        return mLoginData == null || mLoginData.getAccountId() == null ? "" : mLoginData.getAccountId();
    }

    public long getHospitalId() {
        return mLoginData == null ? -1 : mLoginData.getHospitalId();
    }

    public int getAcountStatus() {
        return mLoginData == null ? -1 : mLoginData.getAcountStatus();
    }

    public ExpertInfoEntity.UserInfoVOBean getUserInfo() {
        return mLoginData == null ? null : mLoginData.getUserInfoVO();
    }

    public String getRongCloundId() {
        return mLoginData == null ? null : mLoginData.getRongCloudId();
    }
}
