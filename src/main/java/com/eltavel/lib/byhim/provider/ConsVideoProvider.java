/*
 * Starts a camera-backed video consultation from a chat: it picks presenters by order type, asks
 * for camera permission, loads the live SDK's native libraries, then chains server replies until
 * it enters a live room. The chain runs startConsVideo, then bindConsulationInfo, then
 * bindOrderDetail, and each step is fired by the previous presenter's reply. initConsuPresent must
 * run first, because startConsVideo skips the info request while the consultation presenter is
 * null. mConsulationEntity, stored by bindConsulationInfo, is read later by bindOrderDetail to
 * decide whether this doctor is the inviter.
 */
package com.eltavel.lib.byhim.provider;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.present.IFinishConsuPresent;
import com.eltavel.lib.byhim.present.IiConsuLationPresent;
import com.eltavel.lib.byhim.present.clc.ClcConsuLationPresent;
import com.eltavel.lib.byhim.present.clc.ClcFinishConsuPresent;
import com.eltavel.lib.byhim.present.impl.FinishConsuPresent;
import com.eltavel.lib.byhim.present.impl.ImConsuLationPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.FinishConsuView;
import com.eltavel.lib.byhim.view.ImConsulationView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.byh.inter.ILive;
import com.soldenia.common.byh.present.ILivePresenter;
import com.soldenia.common.byh.service.ConsVideoService;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.ILiveView;
import com.soldenia.common.past.AppManager;
import com.soldenia.doctor.libdata.http.callback.DownloadCallback;
import com.soldenia.doctor.live.presenter.impl.LivePresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;

@Route(path = "/cons/video/ConsVideoProvider")
public class ConsVideoProvider implements ConsVideoService, ImConsulationView, FinishConsuView {
    private static final String TAG = "ConsVideoProvider";
    /**
     * Set only by initConsuPresent, together with the field below, so both presenters come from
     * the same order type.
     */
    private IFinishConsuPresent mFinishConsuPresent;
    private IiConsuLationPresent mConsulationPresent;

    /**
     * Last consultation returned by the server; its doctor details decide the room role in
     * bindOrderDetail.
     */
    private ImConsulationEntity mConsulationEntity;

    /**
     * The order type in the current chat extra decides the presenter pair. A null extra, or a type
     * other than 3, 4 or 6, leaves both fields as they were (null on a first call).
     */
    @Override
    public void initConsuPresent() {
        RongChatExtraBean chatExtraBean = RongUtil.getInstance().getChatExtraBean();
        if (chatExtraBean != null) {
            //根据聊天附加信息中的订单类型选择对应的 presenter
            int orderType = chatExtraBean.getOrderType();
            Log.i(TAG, "initConsuPresent: chatType:" + orderType);
            // Example: an order type of 6 falls through to the case 4 branch and gets the Clc
            // presenter pair.
            switch (orderType){
                case 3:
                    mFinishConsuPresent = new FinishConsuPresent(this);
                    mConsulationPresent = new ImConsuLationPresent(this);
                    break;

                case 4:
                case 6:
                    mFinishConsuPresent = new ClcFinishConsuPresent(this);
                    mConsulationPresent = new ClcConsuLationPresent(this);

                    break;
                default:
                    Log.i(TAG, "initConsuPresent: no match ordertype:" + orderType);
                    break;
            }

        }
    }

    @Override
    public void startConsVideo(String orderId) {
        // The front activity is needed for both the permission request and the download; with
        // none, nothing starts.
        Context context = AppManager.getAppManager().currentActivity();
        if (context == null) return;
        //请求权限
        RxPermissions.getInstance(context).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                //a. 初始化直播sdk
                ILive iLive = (ILive) ARouter.getInstance().build("/liveservice/lib_init").navigation();
                iLive.downloadSos(context, new DownloadCallback() {
                    @Override
                    public void onSucc(String destFileDir) {
                        // 下载 so 文件成功
                        //获取合作的订单信息，保存相关信息，如专家id
                        if (mConsulationPresent != null){
                            // orderId is captured from the outer call, so the request still uses
                            // the order the user started with even though it runs after the
                            // download.
                            mConsulationPresent.reqConsulationInfoByOrderId(orderId);
                        }
                    }

                    @Override
                    public void onFail(IOException e, String destFileDir) {
                        ToastUtils.showLong("视频资源下载失败");
                    }
                });
            }
        });
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void bindConsulationInfo(ImConsulationEntity consulationEntity, long viewId) {
        // A null entity ends the chain here and leaves any earlier mConsulationEntity in place.
        if (consulationEntity == null) return;
        mConsulationEntity = consulationEntity;
        // Both follow-up requests go to the finish presenter: the order detail reply drives
        // bindOrderDetail, and the start request is sent right after without waiting for it.
        ImConsulationEntity.ConsultationEntityBean consultationEntityBean = consulationEntity.getConsultationEntity();
        //获取订单详情

        mFinishConsuPresent.getOrderDetail(consultationEntityBean.getViewId());
        //同时开启合作
        mFinishConsuPresent.startConsulation(consultationEntityBean.getId());
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void bindFinishConsuView(ResponseBody responseBody) {

    }

    @Override
    public void bindOrderDetail(OrderDetailEntity orderDetailEntity) {
        //b. 拿到订单详情，登录直播系统、并进入房间
        Context context = AppManager.getAppManager().currentActivity();
        // A one-off view for the live presenter: errors become long toasts, and its context is the
        // activity captured above.
        ILivePresenter livePresenter = new LivePresenter(new ILiveView() {

            @Override
            public void error(String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public Context injectContext() {
                return context;
            }

            @Override
            public void error() {

            }
        });

        //判断是不是咨询发起方
        if (mConsulationEntity == null) return;
        // The inviting doctor is the one in the consultation's doctor details; appending + ""
        // turns its id into a String so it can be compared with the stored doctor id.
        ImConsulationEntity.DoctorDetailInfoEntityBean doctorDetailInfo = mConsulationEntity.getDoctorDetailInfoEntity();
        //当前医生信息
        String inviteDocId = doctorDetailInfo.getId() + "";
        String currDocId = VertifyDataUtil.getInstance(context).getDoctorId();
        // Example: a consultation doctor id of 12 and a stored id of "12" make this device the
        // inviter, which passes 3; any other stored id, null included, passes 2.
        boolean isLaunchRole = inviteDocId.equals(currDocId);
        if (isLaunchRole) {//邀请方直接创建房间
            //登录并创房
            livePresenter.loginLiveAndEnterRoom(orderDetailEntity, 3);
        } else {
        //被邀请方，直供看房信息
            //登录并进入房间
            livePresenter.loginLiveAndEnterRoom(orderDetailEntity, 2);
        }
    }

}
