/*
 * Lets the user pick members of the current group and remove them. The member list arrives as a
 * serializable intent extra and is shown in an indexable list. Tapping a row toggles the selected
 * flag on that member object, and the keyboard search action narrows the displayed list by display
 * name. The toolbar confirm button collects the selected members from the full list and builds an
 * UnGroupBody with the group id from RongUtil's chat data and each member's doctor and RongCloud
 * ids. It then sends the body through QuitGroupPresent, and the success callback posts refresh
 * events and closes the screen.
 */
package com.eltavel.lib.byhim;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltavel.lib.byhim.adapter.QuitGroupMemberAdapter;
import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.eltavel.lib.byhim.present.QuitGroupPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.QuitGroupView;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.event.ByhCommEvent;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 描述：删除群成员
 */

public class ImQuitGroupMemberActivity extends BaseActivity implements IToolView, QuitGroupView {
    private EditText mSearchEdtView;
    private IndexableLayout mIndexLayout;
    private QuitGroupMemberAdapter mQuitGroupMemberAdapter;
    /**
     * Holds the full member list from the intent. Search results are sublists of the same objects,
     * so a selection made in either view is recorded here.
     */
    private List<GroupMembersEntity> mGroupMembersEntities;
    private QuitGroupPresent mQuitGroupPrensent;

    @Override
    public void start() {
        // The presenter receives this activity as its QuitGroupView.
        mQuitGroupPrensent = new QuitGroupPresent(this);
        mGroupMembersEntities = (List<GroupMembersEntity>) getIntent().getSerializableExtra("GROUP_MEMBERS_KEY");
        // The views and the adapter must exist before the data is set below.
        initViews();

        // Without the extra, the list stays empty and confirming does nothing.
        if (mGroupMembersEntities != null) {
            mQuitGroupMemberAdapter.setDatas(mGroupMembersEntities);
            mQuitGroupMemberAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        vToolTitleTextView.setText(R.string.byhim_delete_group_members);
        vToolRightTextView.setVisibility(View.VISIBLE);
        vToolRightTextView.setText(R.string.im_ok);
        vToolRightTextView.setTextColor(Color.WHITE);
        vToolRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                delGroupMembers();
            }
        });
        mSearchEdtView = findViewById(R.id.search_bar);
        mIndexLayout = findViewById(R.id.vIndexLayout);
        mIndexLayout.setLayoutManager(new LinearLayoutManager(getMContext()));

        mQuitGroupMemberAdapter = new QuitGroupMemberAdapter(getBaseContext());
        mIndexLayout.setAdapter(mQuitGroupMemberAdapter);
        mQuitGroupMemberAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<GroupMembersEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, GroupMembersEntity entity) {
                // the adapter may hold a filtered list, so toggle the clicked entity itself
                if (entity.isSelected()) {
                    entity.setSelected(false);
                } else {
                    entity.setSelected(true);
                }

                mQuitGroupMemberAdapter.notifyDataSetChanged();
            }
        });

        // Only the search action filters. Returning false leaves the editor's default handling of
        // the action in place.
        mSearchEdtView.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchParam = mSearchEdtView.getText().toString().trim();
                // Empty text returns the full list, which restores the unfiltered view.
                List<GroupMembersEntity> groupMembersEntities = searchGroupMembers(searchParam);
                if (groupMembersEntities != null) {
                    mQuitGroupMemberAdapter.setDatas(groupMembersEntities);
                }
            }
            return false;
        });
    }

    /**
     * Confirm handler: returns silently when there is no member list and shows a toast when
     * nothing is selected. Otherwise it sends one removal request covering all selected members.
     */
    private void delGroupMembers() {
        List<GroupMembersEntity> groupMembersEntityList = filterSelectedMembers();
        if (groupMembersEntityList == null) return;

        if (groupMembersEntityList.size() == 0) {
            showShortToast("请选择群成员");
            return;
        }

        // The group id is the target id of the conversation held by RongUtil, not a value passed
        // to this activity.
        String groupId = RongUtil.getInstance().getChatExtraBean().getTargetId();
        UnGroupBody unGroupBody = new UnGroupBody();
        unGroupBody.setGroupId(groupId);

        List<UnGroupBody.RongCloudUserIdVoListBean> rongCloudUserIdVoListBeanList = new ArrayList<>();
        // Each selected member maps to one entry, with its doctor id as the user id plus its
        // RongCloud id; for example, three selected members give a three-entry list.
        for (GroupMembersEntity groupMembersEntity : groupMembersEntityList) {
            UnGroupBody.RongCloudUserIdVoListBean rongCloudUserIdVoListBean = new UnGroupBody.RongCloudUserIdVoListBean();
            rongCloudUserIdVoListBean.setUserId(groupMembersEntity.getDoctorId());
            rongCloudUserIdVoListBean.setRongCloudId(groupMembersEntity.getRongCloudId());
            rongCloudUserIdVoListBeanList.add(rongCloudUserIdVoListBean);
        }

        unGroupBody.setRongCloudUserIdVoList(rongCloudUserIdVoListBeanList);
        mQuitGroupPrensent.reqQuitGroup(unGroupBody);
    }

    /**
     * Scans the full list rather than the adapter's current data. A member selected before a
     * search that now hides it is still removed: select A, search for B, select B, and both are
     * sent. Returns null only when no list was passed in.
     */
    private List<GroupMembersEntity> filterSelectedMembers() {
        if (mGroupMembersEntities == null) return null;

        List<GroupMembersEntity> groupMembersEntityList = new ArrayList<>();
        for (GroupMembersEntity groupMembersEntity : mGroupMembersEntities) {
            if (groupMembersEntity.isSelected()) {
                groupMembersEntityList.add(groupMembersEntity);
            }
        }

        return groupMembersEntityList;
    }


    /**
     * Case-sensitive substring match on getDisplayName: searching "Li" keeps "Li Ming" but drops
     * "li ming".
     */
    private List<GroupMembersEntity> searchGroupMembers(String searchParam) {
        if (mGroupMembersEntities == null) return null;
        if (TextUtils.isEmpty(searchParam)) {
            return mGroupMembersEntities;
        }
        List<GroupMembersEntity> groupMembersEntityList = new ArrayList<>();
        if (mGroupMembersEntities != null) {
            for (GroupMembersEntity groupMembersEntity : mGroupMembersEntities) {
                if (groupMembersEntity.getDisplayName().contains(searchParam)) {
                    groupMembersEntityList.add(groupMembersEntity);
                }
            }
        }
        return groupMembersEntityList;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.im_groupchat_activity;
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
     * Posts ImFlushEvent and DelMembersOk on the default EventBus for any subscribers, then closes
     * the screen.
     */
    @Override
    public void quitGroupOk() {
        showShortToast("删除成功");
        EventBus.getDefault().post(new Event.ImFlushEvent());
        EventBus.getDefault().post(new ByhCommEvent.DelMembersOk());

        finish();
    }

    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }
}
