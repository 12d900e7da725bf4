/*
 * Builds the messaging tab screen: a two-page ViewPager, with the job page first and the chat
 * conversation list second, linked to a styled TabLayout, plus toolbar buttons for QR scanning and
 * contacts. init finds the views before building data, because initData needs the pager and tab
 * layout already set. When a login record exists, it also asks the push presenter for online
 * type-3 pushes for the logged-in user. An EventBus subscriber shows or hides a red dot on the
 * chat tab according to the unread count it receives.
 */
package com.eltavel.lib.byhim;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.adapter.ImFragPagerAdpter;
import com.eltavel.lib.byhim.fragment.ImConverListFragment;
import com.eltavel.lib.byhim.fragment.ImJobFragment;
import com.google.android.material.tabs.TabLayout;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.db.IPushPresenter;
import com.soldenia.common.byh.db.impl.PushPresenter;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.VertifyClickListener;
import com.soldenia.common.byh.util.TabLayoutHelper;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.libdata.http.utils.ConstantUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ImMessageFragment extends BaseFragment {

    private static final String TAG = "ImMessageFragment";
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.immsg_fragment;
    }

    /**
     * Created in initData and used there only for the push request.
     */
    IPushPresenter pushPresenter;
    @Override
    public void initData() {
        pushPresenter = new PushPresenter();
        // Titles and fragments are parallel lists: index 0 is the job page and index 1 the chat
        // list, and the badge handler relies on index 1.
        ArrayList<String> title = new ArrayList<>();
        title.add(getString(R.string.work_job));
        title.add(getString(R.string.im_chat));
        ArrayList<Fragment> fragments = new ArrayList<>();
        ImConverListFragment imChatListFragment = new ImConverListFragment();
        Bundle chatListbundle = new Bundle();
        // The chat list type is handed over as a string argument under CHATLISTTYPE before the
        // fragment is added to the pager.
        chatListbundle.putString(ImConverListFragment.CHATLISTTYPE, "2");
        imChatListFragment.setArguments(chatListbundle);
        fragments.add(new ImJobFragment());
        fragments.add(imChatListFragment);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        mViewPager.setAdapter(new ImFragPagerAdpter(getChildFragmentManager(), title, fragments));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, and initTabLayout
        // runs after it so its styling applies to those rebuilt tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabLayout();


        // Skipped when no user is logged in, so no push query is made without a user id.
        if(VertifyDataUtil.getInstance(mContext).getLoginData() != null){
            // push type 3: message pushes
            pushPresenter.getPushEntitiesByTypeOnline(mContext, VertifyDataUtil.getInstance(mContext).getLoginUserId(), 3);
        }

    }

    /**
     * Runs on the main thread for each UnReadMsgEvent posted while this fragment is registered
     * with EventBus. A count of 0 hides the dot on the chat tab (index 1), and any other count,
     * including a negative one, shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUnReadMsgBadgeEvent(ByhCommEvent.UnReadMsgEvent unReadMsgEvent){
        TabLayout.Tab tabAt = mTabLayout.getTabAt(1);
        View redDot = null;
        if(tabAt != null){
            // Looks up the dot inside the tab's custom view, so the tab needs a custom view
            // containing iv_tab_red for the badge to appear.
            redDot = tabAt.getCustomView().findViewById(R.id.iv_tab_red);
        }

        if(redDot != null){
            if(unReadMsgEvent.getCount() == 0){
                redDot.setVisibility(View.GONE);

            }else{

                redDot.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Styles the tabs through the helper's builder. Indicator, margin and padding numbers are raw
     * values passed to the helper, the x15 margins come from dimension resources, and build(15f)
     * finishes the setup.
     */
    private void initTabLayout() {
        new TabLayoutHelper.Builder(mTabLayout)
                .setIndicatorColor(getResources().getColor(R.color.white))
                .setIndicatorHeight(4)
                .setIndicatorWith(120)
                .setTabItemMarginLeft(20)
                .setTabItemMarginLeft(getResources().getDimensionPixelOffset(R.dimen.x15))
                .setTabItemMarginRight(getResources().getDimensionPixelOffset(R.dimen.x15))
                .setIndicatorDrawable(R.drawable.bg_tab_white)
                .setNormalTextColor(getResources().getColor(R.color.white))
                .setSelectedTextColor(getResources().getColor(R.color.white))
                .setIndicatorMargin(40)
                .setTabTextColor(Color.WHITE)//tab的字体颜色
                .setTabItemPadding(20)//设置tab之间的距离
                .build(15f);
    }

    @Override
    public void initView() {
        // Both views are looked up in rootView, which must already be inflated when init runs.
        mTabLayout = findViewById(rootView,R.id.im_tablayout);
        mViewPager = findViewById(rootView,R.id.im_viewpager);

        // The scan button asks for the camera permission first and opens the scan screen in
        // case-manager mode only when permission is granted; a denial does nothing.
        findViewById(rootView,R.id.im_scan).setOnClickListener(new VertifyClickListener(){
            @Override
            protected void onClickOk(View v) {
                RxPermissions.getInstance(getActivity()).request(new String[]{Manifest.permission.CAMERA}).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            ARouter.getInstance().build("/byhim/ScanActivity").withInt(ScanActivity.key_ScanType, ConstantUtil.SCAN_TYPE_CASE_MANAGER).navigation();
                        }
                    }
                });
            }
        });
        // The contacts button routes to the contacts screen by its ARouter path, with no extras.
        findViewById(rootView,R.id.im_constancts).setOnClickListener(new VertifyClickListener(){
            @Override
            protected void onClickOk(View v) {
                ARouter.getInstance().build("/contract/ContractsActivity").navigation();
            }
        });
    }

    @Override
    public void init() {

        // initView must come first, because initData uses mViewPager and mTabLayout, which stay
        // null until initView finds them.
        initView();

        initData();
    }
}
