/*
 * Builds the JSON request body that pairs the signed-in user, as applicant, with a chosen doctor,
 * as recipient. Each of the three overloads copies name, avatar, hospital and department fields
 * from a different source type into a recipient bean. Each then adds the applicant bean from
 * getApplicantBean and serializes the whole body with a new Gson instance. Applicant data always
 * comes from the user info held by VertifyDataUtil for the given context.
 */
package com.eltavel.lib.byhim.utils;

import android.content.Context;
import android.text.TextUtils;

import com.eltavel.lib.byhim.bean.DetailInfoBody;
import com.eltavel.lib.byhim.bean.DoctorsEntity;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.google.gson.Gson;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.v2.ExpertCardEntityV2;
import com.soldenia.common.byh.util.VertifyDataUtil;

public class ChangeUtil {
    public static String changeDetailInfoToJson(Context context, DoctorsEntity vertifyData) {
        DetailInfoBody detailInfoBody = new DetailInfoBody();
        DetailInfoBody.RecipientBean recipientBean = new DetailInfoBody.RecipientBean();
        recipientBean.setDisplayName(vertifyData.getName());
        recipientBean.setHeadImageUrl(vertifyData.getHeadPortrait());
        recipientBean.setHospitalId(vertifyData.getHospitalId());
        recipientBean.setHospitalDeptId(vertifyData.getHospitalDeptId());
        recipientBean.setRegHospitalName(vertifyData.getRegHospitalName());
        recipientBean.setHospitalDeptName(vertifyData.getHospitalDeptName());
        detailInfoBody.setApplicant(getApplicantBean(context));
        detailInfoBody.setRecipient(recipientBean);
        return new Gson().toJson(detailInfoBody);
    }

    /**
     * Unlike the other overloads, this source holds the department id as a string, so it is
     * converted here. An empty or null value becomes -1, so "" gives -1 and "12" gives 12, and a
     * non-numeric value makes Long.parseLong throw NumberFormatException.
     */
    public static String changeDetailInfoToJson(Context context, ExpertCardEntityV2.DetailsInfoVOBean vertifyData) {
        DetailInfoBody detailInfoBody = new DetailInfoBody();
        DetailInfoBody.RecipientBean recipientBean = new DetailInfoBody.RecipientBean();
        recipientBean.setDisplayName(vertifyData.getName());
        recipientBean.setHeadImageUrl(vertifyData.getHeadPortrait());
        recipientBean.setHospitalId(vertifyData.getHospitalId());
        String hosDeptId = vertifyData.getHospitalDeptId();
        long hosDeptIdLong=-1;
        if(!TextUtils.isEmpty(hosDeptId))
        {
            hosDeptIdLong=Long.parseLong(hosDeptId);
        }
        recipientBean.setHospitalDeptId(hosDeptIdLong);
        recipientBean.setRegHospitalName(vertifyData.getRegHospitalName());
        recipientBean.setHospitalDeptName(vertifyData.getHospitalDeptName());
        detailInfoBody.setApplicant(getApplicantBean(context));
        detailInfoBody.setRecipient(recipientBean);
        return new Gson().toJson(detailInfoBody);
    }

    /**
     * FriendsEntity exposes displayName and headImageUrl getters, so this mapping reads those
     * instead of name and headPortrait.
     */
    public static String changeDetailInfoToJson(Context context, FriendsEntity vertifyData) {
        DetailInfoBody detailInfoBody = new DetailInfoBody();
        DetailInfoBody.RecipientBean recipientBean = new DetailInfoBody.RecipientBean();
        recipientBean.setDisplayName(vertifyData.getDisplayName());
        recipientBean.setHeadImageUrl(vertifyData.getHeadImageUrl());
        recipientBean.setHospitalId(vertifyData.getHospitalId());
        recipientBean.setHospitalDeptId(vertifyData.getHospitalDeptId());
        recipientBean.setRegHospitalName(vertifyData.getRegHospitalName());
        recipientBean.setHospitalDeptName(vertifyData.getHospitalDeptName());
        detailInfoBody.setApplicant(getApplicantBean(context));
        detailInfoBody.setRecipient(recipientBean);
        return new Gson().toJson(detailInfoBody);


    }

    /**
     * Reads the current user's info and maps it to the applicant side; the user info is
     * dereferenced directly, so it must be available before any overload is called.
     */
    private static DetailInfoBody.ApplicantBean getApplicantBean(Context mContext) {
        DetailInfoBody.ApplicantBean applicantBean = new DetailInfoBody.ApplicantBean();
        ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(mContext).getUserInfo();
        applicantBean.setDisplayName(userInfoVOBean.getName());
        applicantBean.setHeadImageUrl(userInfoVOBean.getHeadPortrait());
        String hosId=userInfoVOBean.getHospitalId();
        long hosIdLong=-1;
        // The hospital id arrives as a string and is parsed only when non-empty. Otherwise
        // setHospitalId is never called and the bean keeps its own default, not -1, and a
        // non-numeric value throws NumberFormatException.
        if(!TextUtils.isEmpty(hosId))
        {
            hosIdLong=Long.parseLong(hosId);
            applicantBean.setHospitalId(hosIdLong);
        }
        applicantBean.setHospitalDeptId(userInfoVOBean.getHospitalDeptId());
        // The applicant's registered hospital name is taken from the user's hospitalName field.
        applicantBean.setRegHospitalName(userInfoVOBean.getHospitalName());
        applicantBean.setHospitalDeptName(userInfoVOBean.getHospitalDeptName());
        return applicantBean;
    }
}
