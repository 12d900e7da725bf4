package com.soldenia.common.byh.module;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ExpertCardEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.response.UpImgEntity;

import io.reactivex.Observable;

public interface IUserModule {
    Observable<ResponseBody<LoginSuccess>> getNativeUserInfo(Context context);

    Observable<ResponseBody<ExpertCardEntity>> getExpertCard(Context context, long doctorId);

    Observable<ResponseBody<UpImgEntity>> upFile(String localFilePath);
}
