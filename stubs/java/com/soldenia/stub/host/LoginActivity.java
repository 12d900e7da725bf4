// Stand-in for the app's sign-in module: signs in the doctor a setting names (byh.login.phone) through the backend.
package com.soldenia.stub.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.http.entity.NetResponseMessage;
import com.soldenia.doctor.DoctorApp;
import com.soldenia.doctor.libdata.http.callback.RequestNetCallBack;
import com.soldenia.doctor.libdata.http.utils.OkHttpUtils;

import java.util.Collections;

public class LoginActivity extends Activity {

    private TextView mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatus = new TextView(this);
        mStatus.setPadding(32, 32, 32, 32);
        setContentView(mStatus);
        String phone = System.getProperty("byh.login.phone", "13800001001");
        mStatus.setText("登录中 " + phone);
        OkHttpUtils.getInstance().netRequestNoDialog("/cloud/doctoruser/user/login",
                Collections.singletonMap("phone", phone), new RequestNetCallBack() {
                    @Override
                    public void onSucc(NetResponseMessage response) {
                        Gson gson = new Gson();
                        LoginSuccess login = gson.fromJson(gson.toJsonTree(response.getData()), LoginSuccess.class);
                        VertifyDataUtil.getInstance(LoginActivity.this).setLoginData(login);
                        DoctorApp.startIm(getApplicationContext());
                        ARouter.getInstance().build("/home/MainActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                        finish();
                    }

                    @Override
                    public void onFail(NetResponseMessage response) {
                        mStatus.setText("登录失败 " + response.getCode());
                    }
                });
    }
}
