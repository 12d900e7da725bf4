package com.soldenia.doctor;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.ImMessageFragment;
import com.eltavel.lib.byhim.R;
import com.soldenia.common.byh.util.VertifyDataUtil;

/**
 * The app's main screen: 消息 and 通讯录 tabs.
 */
@Route(path = "/home/MainActivity")
public class MainActivity extends AppCompatActivity {

    private final Fragment[] mTabs = new Fragment[2];
    private TextView[] mTabViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabViews = new TextView[]{findViewById(R.id.main_tab_message), findViewById(R.id.main_tab_contacts)};
        for (int i = 0; i < mTabViews.length; i++) {
            final int index = i;
            mTabViews[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
        if (!VertifyDataUtil.getInstance(this).hasLogin()) {
            ARouter.getInstance().build("/verification/LoginActivity").navigation(this);
        }
    }

    private Fragment createTab(int index) {
        return index == 0 ? new ImMessageFragment() : (Fragment) ARouter.getInstance().build("/byhim/FriendsListFragment").navigation();
    }

    void showTab(int index) {
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setTextColor(i == index ? Color.parseColor("#2D7BE5") : Color.parseColor("#666666"));
        }
        if (mTabs[index] == null) {
            mTabs[index] = createTab(index);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, mTabs[index]).commitNow();
    }
}
