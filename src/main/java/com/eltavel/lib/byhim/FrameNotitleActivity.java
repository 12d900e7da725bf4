/*
 * Hosts a fragment that is obtained through ARouter paths rather than constructors. start() picks
 * it from the MSG_JUMP_TYPE extra and loads it into frame_content. Its arguments come from intent
 * extras: a serialized OrderDetailEntity for the case view, or an InviteExpOkEvent unpacked field
 * by field for the subscribe-time view. The page closes on a back press or when a FinishPageEvent
 * is received.
 */
package com.eltavel.lib.byhim;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.event.ByhCommEvent;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 没有标题的通用界面
 */
@Route(path = "/byhim/notitle/FrameNotitleActivity")
public class FrameNotitleActivity extends BaseActivity {

    //获取默认根Fragment

    @Override
    public void start() {
        // The default -1 matches no case, leaving the frame empty.
        int jumpType = getIntent().getIntExtra("MSG_JUMP_TYPE", -1);
        switch (jumpType) {
            case 5399:
                String actionTitle = getIntent().getStringExtra("IM_CHECK_CASE_KEY");
                Fragment detailCaseFrag = (Fragment) ARouter.getInstance().build("/patient/patient_case").navigation();
                OrderDetailEntity orderDetailEntity = (OrderDetailEntity) getIntent().getSerializableExtra("orderDetailEntity");
                Bundle bd = new Bundle();
                bd.putSerializable("orderDetailEntity", orderDetailEntity);
                bd.putBoolean("isShowUpdate", true);
                bd.putBoolean("isFinishActivity", true);
                bd.putString("IM_CHECK_CASE_KEY", actionTitle);
                detailCaseFrag.setArguments(bd);

                // The navigation result was cast only to Fragment above, so a result that is not
                // an ISupportFragment still gets its arguments but is never loaded.
                if (detailCaseFrag instanceof ISupportFragment) {
                    loadRootFragment(R.id.frame_content, (ISupportFragment) detailCaseFrag);
                }

                break;

            case 5398:
                Fragment subscribeFrag = (Fragment) ARouter.getInstance().build("/immsginvite/SubscribeTimeFragment").navigation();

                ByhCommEvent.InviteExpOkEvent inviteExpOkEvent = (ByhCommEvent.InviteExpOkEvent) getIntent().getSerializableExtra("CONS_TIME_INVITE");
                // Without the serialized invite, start() returns before anything is loaded, and
                // the fragment built above is discarded.
                if (inviteExpOkEvent == null) return;
                Bundle inviBundle = new Bundle();
                // orderId and expertId arrive as strings and are parsed to int here; a non-numeric
                // value throws NumberFormatException and stops start().
                inviBundle.putInt("mOrderId", Integer.parseInt(inviteExpOkEvent.getOrderId()));
                inviBundle.putString("suit", inviteExpOkEvent.getSuit());
                inviBundle.putString("patientName", inviteExpOkEvent.getPatientName());
                inviBundle.putString("patientAge", inviteExpOkEvent.getPatientAge());
                // The sex code "1" becomes 男, and every other value becomes 女.
                inviBundle.putString("patientSex", inviteExpOkEvent.getPatientSex().equals("1") ? "男" : "女");
                inviBundle.putString("doctorHosName", inviteExpOkEvent.getDoctorHosName());
                inviBundle.putString("doctorName", inviteExpOkEvent.getDoctorName());
                inviBundle.putInt("expertId", Integer.parseInt(inviteExpOkEvent.getExpertId()));
                subscribeFrag.setArguments(inviBundle);

                if (subscribeFrag instanceof ISupportFragment) {
                    loadRootFragment(R.id.frame_content, (ISupportFragment) subscribeFrag);
                }
                break;
            case 5378:
                // Unlike the other cases, the result is cast with no instanceof check, so this
                // route must return an ISupportFragment.
                ISupportFragment subscribeListFrag = (ISupportFragment) ARouter.getInstance().build("/notifymsg/subscribe_list").navigation();
                loadRootFragment(R.id.frame_content, subscribeListFrag);

                break;
            case 86402:
            {
                // The result is kept as Object and checked with instanceof, so a null or
                // non-matching result simply loads nothing.
                Object mailiFrag = ARouter.getInstance().build("/byhim/FriendsListFragment").navigation();
                if (mailiFrag instanceof ISupportFragment) {
                    loadRootFragment(R.id.frame_content, (ISupportFragment) mailiFrag);
                }

                break;
            }
        }

    }

    /**
     * Closes this page whenever a FinishPageEvent is received, with delivery on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrPage(ByhCommEvent.FinishPageEvent event) {
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.frame_layout;
    }

}
