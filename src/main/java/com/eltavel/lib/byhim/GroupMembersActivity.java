/*
 * Shows the members of the current chat group in a grid. They are loaded 45 per page through
 * MemberListPresent, and each page is appended as the user pulls up to load more. start() takes
 * the group id from the chat extra bean held by RongUtil and the logged-in user id, then requests
 * page 1. The load-more listener bumps mLoadMoreIndex before asking for the next page.
 * bindMembersGroup() receives each page, appends it to mGroupMemBersList and refills the adapter
 * with the whole list.
 */
package com.eltavel.lib.byhim;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.eltavel.lib.byhim.adapter.GroupMembersAdapter;
import com.eltavel.lib.byhim.present.impl.MemberListPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.MembersGroupPageView;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.entity.response.MembersPageBean;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 融云群成员列表页面
 *
 */
public class GroupMembersActivity extends BaseActivity implements IToolView, MembersGroupPageView {

    private static final String TAG = "GroupMembersActivity";

    private GroupMembersAdapter mGroupMembersAdapter;


    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Page number of the latest request. It starts at 1 for the first request in start(), and each
     * pull-up increments it before requesting, so the first load-more asks for page 2.
     */
    private int mLoadMoreIndex = 1;
    private MemberListPresent mMemberListPresent;


    @Override
    public void start() {
        mMemberListPresent = new MemberListPresent(this);
        vToolTitleTextView.setText(R.string.byhim_im_group_members);
        mSmartRefreshLayout = findViewById(R.id.refresh_loading);
        // Only pull-up loading is enabled, so nothing ever resets the page index or the
        // accumulated list.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadmore(true);

        // groupId and docId are read once here and reused by the first request and by every
        // load-more request.
        final String groupId = RongUtil.getInstance().getChatExtraBean().getTargetId();
        final String docId = VertifyDataUtil.getInstance(getBaseContext()).getLoginUserId() + "";
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mLoadMoreIndex++;
                // The page size of 45 and the empty last argument match the first request below,
                // so every page is asked for the same way.
                mMemberListPresent.reqGroupMembersByPage(groupId, docId, mLoadMoreIndex, 45, "");
            }
        });

        NoScrollGridView noScrollGridView = findViewById(R.id.vGridView);
        mGroupMembersAdapter = new GroupMembersAdapter(getBaseContext());
        noScrollGridView.setAdapter(mGroupMembersAdapter);

        mMemberListPresent.reqGroupMembersByPage(groupId, docId, mLoadMoreIndex, 45, "");



        mGroupMembersAdapter.setOnClickMemberItemListener(new GroupMembersAdapter.ClickMemberItemListener() {
            @Override
            public void clickItem(int position, GroupMembersEntity groupMembersEntity) {
                String doctorId = groupMembersEntity.getDoctorId();
                // Members with an empty doctor id do nothing when tapped; a non-empty id that is
                // not numeric would make parseInt throw.
                if(!TextUtils.isEmpty(doctorId)){
                    int docId = Integer.parseInt(doctorId);
                    // The doctor id travels as an int extra, next to the jump type, to
                    // FrameContractsActivity.
                    startActivity(new Intent(getBaseContext(), FrameContractsActivity.class)
                                      .putExtra("MSG_JUMP_TYPE", 5394)
                                      .putExtra("IM_DOCTOR_ID", docId));
                }
            }
        });

    }

    /**
     * Members added or removed (both post DelMembersOk) close this page rather than reloading the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddOrDelMemberEvent(ByhCommEvent.DelMembersOk groupMembersOk){
        finish();
    }



    @Override
    public int getContentLayoutId() {
        return R.layout.byhim_group_members_activity;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        finish();
    }

    /**
     * Holds every member received so far across pages; the adapter is refilled from this list
     * after each page.
     */
    private List<GroupMembersEntity> mGroupMemBersList = new ArrayList<>();


    @Override
    public void bindMembersGroup(MembersPageBean membersPageBean) {
        // Load-more is finished first, so the spinner stops even when the page is null or empty
        // and the method returns early below.
        mSmartRefreshLayout.finishLoadmore();
        Log.i(TAG, "groupMembersEntityList==>" + mGroupMemBersList);

        List<GroupMembersEntity> groupMembersEntityList = membersPageBean.getPageData();

        // A null or empty page leaves both the list and the adapter unchanged.
        if(groupMembersEntityList == null){
            return;
        }

        if(groupMembersEntityList.isEmpty()){
            return;
        }
        // Both branches append at the end, so pages keep arrival order: after a first page of 45
        // and a second of 10, the list holds 55 entries.
        if (mGroupMemBersList.isEmpty()) {
            mGroupMemBersList.addAll(groupMembersEntityList);
        } else {
            mGroupMemBersList.addAll(mGroupMemBersList.size(), groupMembersEntityList);
        }

        Log.i(TAG, "groupMembersEntityList===size=>" + mGroupMemBersList.size());

        // The adapter is cleared, then receives the whole accumulated list.
        mGroupMembersAdapter.clear();
        mGroupMembersAdapter.addCollection(mGroupMemBersList);

        // The grid redraws from the refilled adapter.
        mGroupMembersAdapter.notifyDataSetChanged();
    }
}
