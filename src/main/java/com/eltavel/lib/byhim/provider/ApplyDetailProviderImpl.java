/*
 * Fetches an application's detail on request and opens the patient detail screen with it through
 * ARouter. reqApplyDetail builds a presenter with this object as its view, and when the presenter
 * reports back through fullOrderDetail the result is passed on as a route extra. injectContext
 * gives the presenter the activity currently on top, not the context stored by init.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.present.impl.ImApplyListPresent;
import com.eltavel.lib.byhim.view.ImApplyListView;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.service.ApplyDetailProvider;
import com.soldenia.common.past.AppManager;

import java.util.List;

@Route(path = "/apply/detail/ApplyDetailProviderImpl")
public class ApplyDetailProviderImpl implements ApplyDetailProvider , ImApplyListView {
    private Context mContext;

    @Override
    public void reqApplyDetail(String applyId) {
        // Each call creates its own presenter bound to this view; nothing is kept between
        // requests.
        ImApplyListPresent applyListPresent = new ImApplyListPresent(this);
        applyListPresent.getNewApplyDetail(applyId);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void binApplyList(List<OrderItemEntity> orderItemEntity) {

    }

    @Override
    public void fullOrderDetail(PatientDetailEntity patientDetailEntity) {
        // Called by the presenter with the fetched detail; the entity travels in the route bundle
        // as a Serializable next to a fixed jump type of 5381.
        ARouter.getInstance().build("/patientdetail/patient_detail_activity")
                .withInt("MSG_JUMP_TYPE",5381).withSerializable("MSG_APPLY_DETAIL",patientDetailEntity).navigation();
    }

    @Override
    public Context injectContext() {
        // The context is looked up at call time, so it can differ from the one stored by init.
        return AppManager.getAppManager().currentActivity();
    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void error() {

    }
}
