package com.soldenia.common.byh.module.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.entity.ExpertCardEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.ByhApi;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserModule extends BaseModel implements IUserModule {

    @Override
    public Observable<ResponseBody<LoginSuccess>> getNativeUserInfo(Context context) {
        return createFitApi(ByhApi.class)
                .getNativeUserInfo(VertifyDataUtil.getInstance(context).getLoginUserId() + "")
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<ExpertCardEntity>> getExpertCard(Context context, long doctorId) {
        return createFitApi(ByhApi.class)
                .getExpertCard(VertifyDataUtil.getInstance(context).getLoginUserId() + "", doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<UpImgEntity>> upFile(String localFilePath) {
        File file = new File(localFilePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return createFitApi(ByhApi.class)
                .upFile(part)
                .compose(SchedulesSwitch.applySchedulers());
    }
}
