/*
 * Requests consultation info for an order through an ImMsgImplModule and binds it to an
 * ImConsulationView once both the result and its nested consultation part are present. Before
 * binding, the consultation type is written as text into the chat extra bean held by RongUtil's
 * singleton, if one exists, so the shared chat state and the view are updated from the same
 * response. A missing part gives a toast and stops; a failed request gives the view the exception
 * text.
 */
package com.eltavel.lib.byhim.present.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.present.IiConsuLationPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.ImConsulationView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.widget.RxProgressObserver;

public class ImConsuLationPresent implements IiConsuLationPresent {

    private ImConsulationView mConsulationView;
    private ImMsgModule  mImMsgModel;

    public ImConsuLationPresent(ImConsulationView consulationView){
        this.mConsulationView = consulationView;
        this.mImMsgModel = new ImMsgImplModule();
    }
    @Override
    public void reqConsulationInfoByOrderId(String orderViewId) {
        mImMsgModel.reqConsulationInfoByOrderId(orderViewId).subscribe(new RxProgressObserver<ResponseBody<ImConsulationEntity>>() {
            @Override
            public void onReqNext(ResponseBody<ImConsulationEntity> imConsulationEntityResponseBody) {
                ImConsulationEntity consulationEntity = imConsulationEntityResponseBody.getResult();
                // Neither null case reaches the view, so a screen waiting for bindConsulationInfo
                // or onError gets neither call.
                if(consulationEntity == null){
                    ToastUtils.showShort("未获取到会诊信息");
                    return;
                }

                ImConsulationEntity.ConsultationEntityBean consultationEntityBean = consulationEntity.getConsultationEntity();
                if(consultationEntityBean == null){
                    ToastUtils.showShort("未获取到会诊详情信息");
                    return;
                }

                // e.g. a type of 3 is stored as the chat type "3".
                int groupType = consultationEntityBean.getType();
                RongChatExtraBean rongChatExtraBean = RongUtil.getInstance().getChatExtraBean();
                if(rongChatExtraBean!=null){
                    rongChatExtraBean.setChatType(groupType+"");
                    RongUtil.getInstance().setChatExtraBean(rongChatExtraBean);
                }
                // The order id handed to the view comes from the result, not from the orderViewId
                // argument.
                mConsulationView.bindConsulationInfo(imConsulationEntityResponseBody.getResult(),imConsulationEntityResponseBody.getResult().getOrderId());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mConsulationView.onError(e.toString());
            }
        });
    }


}
