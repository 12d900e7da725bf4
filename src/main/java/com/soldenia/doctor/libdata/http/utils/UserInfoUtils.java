package com.soldenia.doctor.libdata.http.utils;

import com.blankj.utilcode.util.Utils;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.util.VertifyDataUtil;

public class UserInfoUtils {

    /** Name of the signed-in user, null when nobody is signed in. */
    public static String getUserName() {
        LoginSuccess login = VertifyDataUtil.getInstance(Utils.getApp()).getLoginData();
        return login == null ? null : login.getName();
    }
}
