package com.soldenia.doctor.mvp.contract;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavel.lib.byhim.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The app's colleagues screen: hosts ContractsFragment.
 */
@Route(path = "/contract/ContractsActivity")
public class ContractsActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.main_container);
        setContentView(content);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.main_container, new ContractsFragment());
        }
    }
}
