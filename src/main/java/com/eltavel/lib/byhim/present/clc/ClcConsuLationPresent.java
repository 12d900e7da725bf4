/*
 * Fetches a consultation record for an order through a ClcMsgOrderModule and hands it to an
 * ImConsulationView. On a response it checks two nested parts for null, copies the consultation
 * type into the chat extra bean held by the RongUtil singleton, and only then binds the view.
 * Request errors reach the view as the exception's toString text.
 */
package com.eltavel.lib.byhim.present.clc;

import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.clc.ClcMsgOrderModule;
import com.eltavel.lib.byhim.present.IiConsuLationPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.ImConsulationView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.widget.RxProgressObserver;

/**
 * Presenter for consultation info whose requests go through ClcMsgOrderModule. ImConsuLationPresent
 * in the impl package repeats the same flow over ImMsgImplModule.
 */
public class ClcConsuLationPresent implements IiConsuLationPresent {

    private ImConsulationView mConsulationView;
    /**
     * Public, so code outside the class can read or replace the module after construction; the
     * constructor always sets a ClcMsgOrderModule.
     */
    public ImMsgModule mImMsgModel;

    public ClcConsuLationPresent(ImConsulationView consulationView) {
        mConsulationView = consulationView;
        this.mImMsgModel = new ClcMsgOrderModule();
    }

    @Override
    public void reqConsulationInfoByOrderId(String orderViewId) {
        this.mImMsgModel.reqConsulationInfoByOrderId(orderViewId).subscribe(new RxProgressObserver<ResponseBody<ImConsulationEntity>>() {
            @Override
            public void onReqNext(ResponseBody<ImConsulationEntity> imConsulationEntityResponseBody) {
                ImConsulationEntity consulationEntity = imConsulationEntityResponseBody.getResult();
                if (consulationEntity == null) {
                    ToastUtils.showShort("未获取到会诊信息");
                    return;
                }

                ImConsulationEntity.ConsultationEntityBean consultationEntityBean = consulationEntity.getConsultationEntity();
                // Both null checks end the handler with a toast only, so the view is never bound
                // with a partial record and gets no error callback either.
                if (consultationEntityBean == null) {
                    ToastUtils.showShort("未获取到会诊详情信息");
                    return;
                }

                // The chat type is stored as text, e.g. a type of 2 becomes "2"; if RongUtil holds
                // no extra bean, none is created, and the view is still bound.
                int groupType = consultationEntityBean.getType();
                RongChatExtraBean rongChatExtraBean = RongUtil.getInstance().getChatExtraBean();
                if (rongChatExtraBean != null) {
                    rongChatExtraBean.setChatType(groupType + "");
                    RongUtil.getInstance().setChatExtraBean(rongChatExtraBean);
                }
                // The order id given to the view comes from the result, not from the orderViewId
                // argument that was requested.
                mConsulationView.bindConsulationInfo(imConsulationEntityResponseBody.getResult(),imConsulationEntityResponseBody.getResult().getOrderId());
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the view receives e.toString(), which carries the
                // exception class name and message.
                super.onError(e);
                mConsulationView.onError(e.toString());
            }
        });
    }
}
