package com.soldenia.common.byh.module;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ExpertCardEntity;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.doctor.libdata.http.api.Api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ByhApi {
    /**
     * 当前登录医生的资料
     */
    @GET(Api.BYH_NATIVE_USER_INFO)
    Observable<ResponseBody<LoginSuccess>> getNativeUserInfo(@Query("loginUserId") String loginUserId);

    /**
     * 医生名片（isfriend 相对登录医生）
     */
    @GET(Api.BYH_EXPERT_CARD)
    Observable<ResponseBody<ExpertCardEntity>> getExpertCard(@Query("loginUserId") String loginUserId,
                                                             @Query("doctorId") long doctorId);

    /**
     * 医院的科室分组
     */
    @GET(Api.BYH_HOS_DEPARTMENT_LIST)
    Observable<ResponseBody<List<MenuDepartmentList>>> getHosDepartmentList(@Query("hospitalId") Long hospitalId,
                                                                            @Query("doctorId") Long doctorId);

    /**
     * 上传文件，返回文件地址
     */
    @Multipart
    @POST(Api.BYH_UPLOAD_FILE)
    Observable<ResponseBody<UpImgEntity>> upFile(@Part MultipartBody.Part file);
}
