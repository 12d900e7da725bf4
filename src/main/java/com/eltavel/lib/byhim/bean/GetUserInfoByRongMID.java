/*
 * Fetches user or group details for a batch of ids in one network request and writes each returned
 * item into the local conversation table before reporting back. Both methods build the same
 * request body, one RequestRongMInfoBean per id, and post it to a different Api endpoint. They
 * then convert the response data into a list, store every item through ConversationDao and pass
 * the list to callBack.call1.
 */
package com.eltavel.lib.byhim.bean;

import com.soldenia.common.http.entity.NetResponseMessage;
import com.soldenia.doctor.libdata.http.api.Api;
import com.soldenia.doctor.libdata.http.bean.ConversationBean;
import com.soldenia.doctor.libdata.http.callback.CommonCallBack;
import com.soldenia.doctor.libdata.http.callback.RequestNetCallBack;
import com.soldenia.doctor.libdata.http.db.ConversationDao;
import com.soldenia.doctor.libdata.http.utils.JSONUtils;
import com.soldenia.doctor.libdata.http.utils.OkHttpUtils;

import java.util.ArrayList;

public class GetUserInfoByRongMID {

    /**
     * 根据融云id 获取用户信息,并存入表
     */
    public static void getUserInfoByRyId(CommonCallBack callBack,String... uuids) {
       RequestRongMInfoListBean bean = new RequestRongMInfoListBean();
        bean.setData(new ArrayList<>());
        // A null varargs array still sends a request, with an empty data list.
        if(uuids!=null){
            for (String uuid:uuids) {
                RequestRongMInfoBean rongMInfoBean=new RequestRongMInfoBean(uuid);
                bean.getData().add(rongMInfoBean);
            }
        }
        OkHttpUtils.getInstance().netRequestNoDialog(Api.DOCTOR_RELATION_BATCH_MEMBER_SYNC, bean, new RequestNetCallBack() {
            @Override
            public void onSucc(NetResponseMessage responseMessage) {
                // object2List may return null or an empty list; the guard below then skips
                // storage, and call1 still receives that value.
                ArrayList<RYIdAcquiredUserBean> list = JSONUtils.object2List(responseMessage.getData(), RYIdAcquiredUserBean.class);
                if (list != null && list.size() > 0) {
                    for (RYIdAcquiredUserBean userBean : list) {
                        // Each member maps rongUserId, name and headImageUrl into a
                        // ConversationBean, and its userType is copied into the bean's type.
                        ConversationBean conversationBean = new ConversationBean(userBean.getRongUserId(), userBean.getName(), userBean.getHeadImageUrl());
                        conversationBean.setType(userBean.getUserType());
                        ConversationDao.getInstance().insertOrUpdateInfo(conversationBean);
                    }
                }
                // callBack is used on both paths with no null check, so callers must pass one; it
                // runs after the loop has issued every insertOrUpdateInfo.
                callBack.call1(list);
            }

            // A failure reaches callBack as no data, as a null list does on success.
            @Override
            public void onFail(NetResponseMessage responseMessage) {
                callBack.call1(null);
            }
        });
    }



    /**
     * 加载群组信息
     */
    public static void getGroupByRyId(CommonCallBack callBack, String... uuids){
        RequestRongMInfoListBean bean = new RequestRongMInfoListBean();
        bean.setData(new ArrayList<>());
        if(uuids!=null){
            for (String uuid:uuids) {
                RequestRongMInfoBean rongMInfoBean=new RequestRongMInfoBean(uuid);
                bean.getData().add(rongMInfoBean);
            }
        }
        OkHttpUtils.getInstance().netRequestNoDialog(Api.DOCTOR_RELATION_BATCH_GROUP_SYNC, bean, new RequestNetCallBack() {
            @Override
            public void onSucc(NetResponseMessage responseMessage) {
                ArrayList<RYIdAcquiredGroupBean> list = JSONUtils.object2List(responseMessage.getData(), RYIdAcquiredGroupBean.class);
                if (list != null && list.size() > 0) {
                    for (RYIdAcquiredGroupBean groupBean : list) {
                        // Group items fill the same three constructor slots with code, value and
                        // extend, and no type is set, unlike the member path.
                        ConversationBean conversationBean = new ConversationBean(groupBean.getCode(),groupBean.getValue(),groupBean.getExtend());
                        ConversationDao.getInstance().insertOrUpdateInfo(conversationBean);
                    }
                }
                callBack.call1(list);
            }

            @Override
            public void onFail(NetResponseMessage responseMessage) {
                callBack.call1(null);
            }
        });
    }

}
