/*
 * Shows a doctor card detail fragment when MSG_JUMP_TYPE is 5394, passing the doctor id through
 * its arguments; any other value leaves the frame empty.
 */
package com.eltavel.lib.byhim;

import android.os.Bundle;

import com.eltavel.lib.byhim.fragment.DoctorCardDetailFragment;
import com.soldenia.common.base.kt.BaseActivity;

public class FrameContractsActivity extends BaseActivity {

    //获取默认根Fragment
    @Override
    public void start() {
        int jumpType = getIntent().getIntExtra("MSG_JUMP_TYPE", -1);
        switch (jumpType) {
            case 5394:
                DoctorCardDetailFragment doctorCardDetailFragment = DoctorCardDetailFragment.getInstance();
                Bundle bundle = new Bundle();
                // The id is read with getIntExtra and widened to long, and -1 is passed through
                // when the extra is absent.
                long docId = getIntent().getIntExtra("IM_DOCTOR_ID", -1);
                bundle.putLong("doctorId", docId);
                doctorCardDetailFragment.setArguments(bundle);
                loadRootFragment(R.id.frame_content, doctorCardDetailFragment);
                break;
        }
    }


        @Override
        public int getContentLayoutId() {
            return R.layout.frame_layout;
        }


    @Override
    public void onBackPressedSupport() {
        // finish() follows super, so a back press that super handles by popping a fragment still
        // closes the activity.
        super.onBackPressedSupport();
        finish();
    }
}
