package com.soldenia.doctor.mvp.contract;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavel.lib.byhim.R;
import com.soldenia.common.base.kt.BaseActivity;

/**
 * The app's colleagues screen: hosts ContractsFragment (which calls through it as a BaseActivity).
 */
@Route(path = "/contract/ContractsActivity")
public class ContractsActivity extends BaseActivity {

    @Override
    public void start() {
        loadRootFragment(R.id.frame_content, new ContractsFragment());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.frame_layout;
    }
}
