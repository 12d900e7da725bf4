/*
 * Lets the user pick friends from an indexed, searchable list and then, depending on intent
 * extras, creates a group chat, adds the picks to the current group, or sends them meeting
 * invitations. start reads PAGE_TYPE and MSG_JUMP_TYPE, wires the toolbar confirm button and the
 * list, and asks FriendsListPresent for friends. The presenter answers through showFriendsList,
 * startGroupChatPage, jointGroupMembersOk and onError. Selection is a flag on each FriendsEntity
 * in mFriendsList, which every action reads back. The current group id comes from the shared
 * RongUtil chat extra bean, and mGroupNameBuild carries member names from createGroup to
 * startGroupChatPage.
 */
package com.eltavel.lib.byhim;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.adapter.GroupChatAdapter;
import com.eltavel.lib.byhim.bean.CreateChatGroupEntity;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.eltavel.lib.byhim.present.FriendsListPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.IShowFriendsView;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.global.ByConstant;
import com.soldenia.common.byh.service.IMeetingService;
import com.soldenia.common.byh.util.VertifyDataUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Opened through ARouter at this path. Callers pass PAGE_TYPE and, depending on the mode,
 * MSG_JUMP_TYPE, GROUP_MEMBERS_KEY and MeetNum as extras.
 */
@Route(path = "/chat/friends/ImGroupChatActivity")
public class ImGroupChatActivity extends BaseActivity implements IToolView, IShowFriendsView {

    private static final String TAG = "ImGroupChatActivity";

    private GroupChatAdapter mGroupChatAdapter;
    private IndexableLayout mIndexLayout;
    private EditText mSearchEdtView;
    private FriendsListPresent mFriendsListPresent;
    /**
     * Members already in the group, given only in add-members mode and deduplicated by Rong Cloud
     * id. changeGroupMembersList uses them to pre-mark matching friends.
     */
    private List<GroupMembersEntity> mGroupMembersEntities;
    /**
     * Add-members mode holds only when MSG_JUMP_TYPE equals 86393. A missing extra yields the
     * default -1, so the result is false. The intent is reread on every call.
     */
    private boolean isAddMembersType() {
        int jumpType = getIntent().
                getIntExtra("MSG_JUMP_TYPE", -1);
        if (jumpType == 86393) {
            return true;
        }
        return false;
    }

    /**
     * Builds an UnGroupBody from the newly selected friends and hands it to the presenter, which
     * reports back through jointGroupMembersOk or onError.
     */
    private void jointGroup() {

        //添加群
        List<FriendsEntity> friendsEntityList = filterFriendListForJointGroup();
        // Null means the friend list never loaded, so nothing happens and no toast is shown.
        if (friendsEntityList == null) return;

        if (friendsEntityList.size() == 0) {
            showShortToast("请选择好友");
            return;
        }

        // The group id is read from the shared chat extra bean, so this relies on the conversation
        // that opened the page having set its target id.
        String groupId = RongUtil.getInstance().getChatExtraBean().getTargetId();

        UnGroupBody unGroupBody = new UnGroupBody();

        unGroupBody.setGroupId(groupId);
        unGroupBody.setName("加好友");
        unGroupBody.setGroupType(5);

        // Kept in a field rather than a local so jointGroupMembersOk can list the added names
        // after the presenter reports success.
        mRongCloudUserIdVoListBeanList = new ArrayList<>();

        for (FriendsEntity friendsEntity : friendsEntityList) {
            UnGroupBody.RongCloudUserIdVoListBean rongCloudUserIdVoListBean
                    = new UnGroupBody.RongCloudUserIdVoListBean();

            rongCloudUserIdVoListBean.setUserId(friendsEntity.getDoctorId() + "");
            rongCloudUserIdVoListBean.setRongCloudId(friendsEntity.getRongCloudId());
            // Every added friend gets user type 3 with the doctor id as user id, while the body's
            // group type is 5, the same value createGroup uses.
            rongCloudUserIdVoListBean.setUserType(3);
            rongCloudUserIdVoListBean.setHeadImageUrl(friendsEntity.getHeadImageUrl());
            rongCloudUserIdVoListBean.setUserName(friendsEntity.getDisplayName());

            mRongCloudUserIdVoListBeanList.add(rongCloudUserIdVoListBean);
        }

        unGroupBody.setRongCloudUserIdVoList(mRongCloudUserIdVoListBeanList);

        mFriendsListPresent.reqJointGroup(unGroupBody);
    }

    /**
     * Keeps friends that are selected but not yet members. changeGroupMembersList marks existing
     * members as both selected and member, so they drop out here. Returns null only when no list
     * is loaded, and an empty list when nothing new is picked.
     */
    private List<FriendsEntity> filterFriendListForJointGroup() {
        if (mFriendsList == null) return null;

        List<FriendsEntity> friendsEntityList = new ArrayList<>();

        for (FriendsEntity friendsEntity : mFriendsList) {
            if (friendsEntity.isSelected()) {
                if (!friendsEntity.isGroupMember()) {
                    friendsEntityList.add(friendsEntity);
                }
            }
        }

        return friendsEntityList;
    }

    private int mPageType = -1;
    private String mMeetNum;

    /**
     * 向选中的成员发送会议邀请
     */
    private void sendJointMettingInviteMsg() {
        if (TextUtils.isEmpty(mMeetNum)) {
            ToastUtils.showLong("无房间号");
            return;
        }
        if (mFriendsList == null) {
            ToastUtils.showLong("请选择成员");
            return;
        }
        if (mFriendsList.size() == 0) {
            ToastUtils.showLong("请选择成员");
            return;
        }

        // Unlike filterFriendListForJointGroup, this keeps every selected friend, including ones
        // flagged as group members.
        List<FriendsEntity> jointList = new ArrayList<>();
        for (FriendsEntity friendsEntity : mFriendsList) {
            if (friendsEntity.isSelected()) {
                jointList.add(friendsEntity);
            }
        }

        String localName = VertifyDataUtil.getInstance(mContext).getLoginData().getName();
        // Set by the first invitation sent, so the toast and the prompt show once per tap.
        boolean[] prompted = {false};

        for (FriendsEntity friendsEntity : jointList) {
            String targetId = friendsEntity.getRongCloudId();
            String phoneNum = friendsEntity.getRegisterMobile();

            // The shared bean's phone number is overwritten on each pass, so after the loop it
            // holds the last invitee's number.
            RongUtil.getInstance().getChatExtraBean().setPhoneNum(phoneNum);

            String desc = localName + "邀请您加入远程会议";

            // The callback is given once per invitee; only the first one sent shows the toast and
            // the start-meeting prompt.
            RongUtil.getInstance().sendJoinMettingMsg(targetId, desc, mMeetNum, phoneNum
                    , () -> {
                        Log.i(TAG, "sendJointMettingInviteMsg: targetId:" + targetId);
                        if (prompted[0]) return;
                        prompted[0] = true;
                        ToastUtils.showLong("会议邀请已发送");
                        // Created inside the first callback only. It is shown in onSubscribe and
                        // dismissed by the meeting observer.
                        ProgressDialog progressDialog = new ProgressDialog(mContext);
                        new AlertDialog.Builder(mContext).setMessage("是否立即开启会议")
                                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        IMeetingService service = (IMeetingService) ARouter.getInstance().build("/meeting_service/meeting_service").navigation();
                                        ExpertInfoEntity.UserInfoVOBean exp = VertifyDataUtil.getInstance(mContext).getUserInfo();
                                        // The meeting is started with the signed-in user's own
                                        // mobile, name and portrait, not an invitee's.
                                        service.startMeeting(exp.getRegisterMobile().toString(), exp.getName(), exp.getHeadPortrait()).subscribe(new Observer<IMeetingService.State>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                progressDialog.setMessage("加载中...");
                                                progressDialog.show();
                                            }

                                            @Override
                                            public void onNext(IMeetingService.State state) {

                                                // The dialog is dismissed here only on Success, but
                                                // the activity finishes on every emitted state.
                                                if (state == IMeetingService.State.Success) {
                                                    progressDialog.dismiss();
                                                }

                                                finish();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Log.i(TAG, "onError: ============");
                                                progressDialog.dismiss();

                                            }

                                            @Override
                                            public void onComplete() {

                                                Log.i(TAG, "onComplete: ============");
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                }).setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining the prompt just closes the page, because the
                                // invitations have already been sent.
                                finish();
                            }
                        }).show();
                    });

        }

    }

    /**
     * Keeps the first entry seen per Rong Cloud id. The result comes from HashMap.values(), so the
     * input order is not kept. For example, [A(id1), B(id2), C(id1)] yields A and B in hash order.
     */
    private List<GroupMembersEntity> filterSameMember(List<GroupMembersEntity> friendsEntityList) {
        Map<String, GroupMembersEntity> entityMap = new HashMap<>();

        for (GroupMembersEntity friendsEntity : friendsEntityList) {
            if (!entityMap.containsKey(friendsEntity.getRongCloudId())) {
                entityMap.put(friendsEntity.getRongCloudId(), friendsEntity);
            }
        }

        List<GroupMembersEntity> objects = new ArrayList<>();
        objects.addAll(entityMap.values());

        return objects;
    }


    @Override
    public void start() {

        mFriendsListPresent = new FriendsListPresent(this);

        mPageType = getIntent().getIntExtra("PAGE_TYPE", -1);

        // The add-members check runs before the page type, so its title wins even when PAGE_TYPE
        // is 4386.
        if (isAddMembersType()) {
            vToolTitleTextView.setText(R.string.byhim_im_add_members);
            // In add-members mode this extra must be present, because filterSameMember iterates it
            // without a null check.
            mGroupMembersEntities = (List<GroupMembersEntity>)
                    getIntent().getSerializableExtra("GROUP_MEMBERS_KEY");

            mGroupMembersEntities = filterSameMember(mGroupMembersEntities);
        } else if (mPageType == 4386) {
            vToolTitleTextView.setText(R.string.im_chat_group);
        } else if (mPageType == 4387) {
            // Room number used by sendJointMettingInviteMsg. If it is absent, that method stops
            // with a toast.
            mMeetNum = getIntent().getStringExtra("MeetNum");
            vToolTitleTextView.setText(R.string.byhim_chat_joint_metting);
        }

        // Confirm button in the toolbar. Its action depends on the mode fixed above.
        vToolRightTextView.setVisibility(View.VISIBLE);
        vToolRightTextView.setText(R.string.im_ok);
        vToolRightTextView.setTextColor(Color.WHITE);

        vToolRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Adding members needs both PAGE_TYPE 4386 and the add-members jump type. Page
                // types other than 4386 and 4387 make the button do nothing.
                if (mPageType == 4386) {
                    if (isAddMembersType()) {
                        jointGroup();
                    } else {
                        createGroup();
                    }
                } else if (mPageType == 4387) {
                    sendJointMettingInviteMsg();
                }

            }
        });

        mSearchEdtView = findViewById(R.id.search_bar);
        mIndexLayout = findViewById(R.id.vIndexLayout);
        mIndexLayout.setLayoutManager(new LinearLayoutManager(getMContext()));

        mGroupChatAdapter = new GroupChatAdapter(getBaseContext());
        mIndexLayout.setAdapter(mGroupChatAdapter);

        mGroupChatAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FriendsEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, FriendsEntity entity) {

                Log.i(TAG, "originalPosition==>" + originalPosition);
                Log.i(TAG, "currentPosition==>" + currentPosition);

                // Existing members cannot be toggled. Any other row flips its selected flag, and
                // the whole list is redrawn.
                if (mFriendsList.get(originalPosition).isGroupMember()) return;

                if (mFriendsList.get(originalPosition).isSelected()) {
                    mFriendsList.get(originalPosition).setSelected(false);
                } else {
                    mFriendsList.get(originalPosition).setSelected(true);
                }

                mGroupChatAdapter.notifyDataSetChanged();

            }
        });

        // Initial load uses an empty keyword. A login id of -1 means no signed-in user, so no
        // request is made.
        int loginUserId = VertifyDataUtil.getInstance(getBaseContext()).getLoginUserId();

        if (loginUserId != -1) {
            mFriendsListPresent.showFriendsList(loginUserId + "", "", true);
        }


        mSearchEdtView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Only the IME search action reruns the query with the trimmed text. Returning
                // false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchParam = mSearchEdtView.getText().toString().trim();

                    if (loginUserId != -1) {
                        mFriendsListPresent.showFriendsList(loginUserId + "", searchParam
                                , true);
                    }
                }

                return false;
            }
        });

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

    private StringBuilder mGroupNameBuild;
    /**
     * Same first-wins deduplication by Rong Cloud id as filterSameMember, also losing the original
     * order.
     */
    private List<FriendsEntity> filterSameFriend(List<FriendsEntity> friendsEntityList) {
        Map<String, FriendsEntity> entityMap = new HashMap<>();

        for (FriendsEntity friendsEntity : friendsEntityList) {
            if (!entityMap.containsKey(friendsEntity.getRongCloudId())) {
                entityMap.put(friendsEntity.getRongCloudId(), friendsEntity);
            }
        }

        List<FriendsEntity> objects = new ArrayList<>();
        objects.addAll(entityMap.values());

        return objects;
    }

    private List<FriendsEntity> mFriendsList;

    @Override
    public void showFriendsList(List<FriendsEntity> friendsEntities) {

        mFriendsList = friendsEntities;

        // Members are marked on the raw list before deduplication, so whichever duplicate survives
        // already carries the member and selected flags.
        changeGroupMembersList();

        mFriendsList = filterSameFriend(mFriendsList);

        mGroupChatAdapter.setDatas(mFriendsList);
        mGroupChatAdapter.notifyDataSetChanged();

    }

    private List<UnGroupBody.RongCloudUserIdVoListBean> mRongCloudUserIdVoListBeanList;

    private void changeGroupMembersList() {
        if (mFriendsList == null) return;

        if (isAddMembersType()) {
            if (mGroupMembersEntities == null) return;

            mGroupMembersEntities = filterSameMember(mGroupMembersEntities);

            // Each group member's string doctor id is parsed and compared with every friend's int
            // doctor id. Any friend that matches is marked as a member and as selected.
            for (int i = 0; i < mGroupMembersEntities.size(); i++) {
                for (int j = 0; j < mFriendsList.size(); j++) {
                    int gDocId = Integer.parseInt(mGroupMembersEntities.get(i).getDoctorId());
                    if (gDocId == mFriendsList.get(j).getDoctorId()) {
                        mFriendsList.get(j).setGroupMember(true);
                        mFriendsList.get(j).setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Collects the selected friends plus the signed-in user into a create-group request. The
     * presenter answers through startGroupChatPage or onError.
     */
    private void createGroup() {
        CreateChatGroupEntity createChatGroupEntity = new CreateChatGroupEntity();

        createChatGroupEntity.setGroupType(5);

        int loginUserId = VertifyDataUtil.getInstance(getBaseContext()).getLoginUserId();
        LoginSuccess loginSuccess = VertifyDataUtil.getInstance(getBaseContext()).getLoginData();
        int loginUserType = VertifyDataUtil.getInstance(getBaseContext()).getLoginData().getUserType();

        // A user type of 0 or a login id of -1 is left unset on the request.
        if (loginUserType != 0) {
            createChatGroupEntity.setLoginUserType(loginUserType);
        }

        if (loginUserId != -1) {
            createChatGroupEntity.setLoginUserId(loginUserId + "");
        }

        mGroupNameBuild = new StringBuilder();
        List<CreateChatGroupEntity.RongCloudUserIdVoListBean> rongCloudUserIdVoListBeanList =
                new ArrayList<>();

        if (mFriendsList == null) {
            ToastUtils.showShort("没有好友，尝试添加几个吧");
            return;
        }

        for (FriendsEntity friendsEntity : mFriendsList) {

            if (friendsEntity.isSelected()) {

                CreateChatGroupEntity.RongCloudUserIdVoListBean rongCloudUserIdVoListBean =
                        new CreateChatGroupEntity.RongCloudUserIdVoListBean();

                // Each selected friend's display name is appended with a trailing comma, for
                // example "Ann,Bob,".
                mGroupNameBuild.append(friendsEntity.getDisplayName() + ",");

                rongCloudUserIdVoListBean.setHeadImageUrl(friendsEntity.getHeadImageUrl());

                String friendRongId = friendsEntity.getRongCloudId();

                Log.i(TAG, "friendRongId==>" + friendRongId);

                rongCloudUserIdVoListBean.setRongCloudId(friendRongId);
                rongCloudUserIdVoListBean.setUserId(friendsEntity.getDoctorId() + "");
                // Members get the signed-in user's own type, not a per-friend value.
                rongCloudUserIdVoListBean.setUserType(loginUserType);
                rongCloudUserIdVoListBean.setUserName(friendsEntity.getDisplayName());

                rongCloudUserIdVoListBeanList.add(rongCloudUserIdVoListBean);

            }

        }

        ExpertInfoEntity.UserInfoVOBean userInfoVOBean =
                VertifyDataUtil.getInstance(getBaseContext()).getUserInfo();

        //add self
        String groupName = mGroupNameBuild.append(userInfoVOBean.getName()).toString();

        if (!StringUtils.isEmpty(groupName)) {
            String[] split = groupName.split(",");
            groupName = split[split.length - 1];
        }

        createChatGroupEntity.setName(groupName + " 创建的群聊");

        // This check comes after the name is built, so with no selection mGroupNameBuild still
        // holds just the user's own name.
        if (rongCloudUserIdVoListBeanList.isEmpty()) {
            showShortToast("请选择成员");
            return;
        }

        CreateChatGroupEntity.RongCloudUserIdVoListBean mineBean =
                new CreateChatGroupEntity.RongCloudUserIdVoListBean();

        mineBean.setHeadImageUrl(userInfoVOBean.getHeadPortrait());

        String mineRongId = loginSuccess.getRongCloudId();
        Log.i(TAG, "mineRongId===>" + mineRongId);

        // Without the user's own Rong Cloud id no request is sent.
        if (TextUtils.isEmpty(mineRongId)) {
            showShortToast("myself rong id is null");
            return;
        }

        mineBean.setRongCloudId(mineRongId);
        mineBean.setUserType(loginUserType);
        mineBean.setUserId(loginUserId + "");
        mineBean.setUserName(userInfoVOBean.getName());

        // The creator is added last, after all selected friends.
        rongCloudUserIdVoListBeanList.add(mineBean);
        createChatGroupEntity.setRongCloudUserIdVoList(rongCloudUserIdVoListBeanList);

        mFriendsListPresent.createChatGroup(createChatGroupEntity);

    }

    @Override
    public void startGroupChatPage(String groupId) {
        RongChatExtraBean rongChatExtraBean = new RongChatExtraBean();
        rongChatExtraBean.setTargetId(groupId);

        // Reuses the builder filled by createGroup, so the chat opens with the same creator-based
        // name the request carried.
        String groupName = mGroupNameBuild.toString();

        if (!StringUtils.isEmpty(groupName)) {
            String[] split = groupName.split(",");
            groupName = split[split.length - 1];
        }

        rongChatExtraBean.setName(groupName + " 创建的群聊");
        rongChatExtraBean.setOrderType(ByConstant.NORMAL_GROUP_CHAT);

        RongUtil.startConversation(getBaseContext(), Conversation.ConversationType.GROUP, rongChatExtraBean);

        ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(getBaseContext()).getUserInfo();

        if (userInfoVOBean != null) {
            String localName = userInfoVOBean.getName();
            // fillSelf drops the local name from the builder's list, so "Ann,Bob,Me" with local
            // name "Me" announces "Ann,Bob".
            RongUtil.getInstance().sendGroupNotifyMsg(groupId
                    , localName + "邀请" + fillSelf(mGroupNameBuild.toString(), localName) + "加入了群聊");
        }
    }

    /**
     * Splits on commas, removes every entry equal to localName, and rejoins the rest with commas,
     * cutting the final comma. Returns null only for null input.
     */
    private String fillSelf(String members, final String localName) {

        if (members == null) return null;

        String[] memArray = members.split(",");

        List<String> memList = new ArrayList<>();
        StringBuilder memBuilder = new StringBuilder();

        String groupName = null;

        if (memArray != null) {
            for (String str : memArray) {
                if (!localName.equals(str)) memList.add(str);
            }

            for (String mem : memList) {
                memBuilder.append(mem + ",");
            }

            groupName = memBuilder.substring(0, memBuilder.length() - 1);
        }

        return groupName;
    }

    @Override
    public void jointGroupMembersOk() {

        showShortToast("添加成功");

        // The list is null unless jointGroup built a request during this activity's life.
        if (mRongCloudUserIdVoListBeanList != null) {
            StringBuffer stringBuffer = new StringBuffer();

            for (UnGroupBody.RongCloudUserIdVoListBean pInfo : mRongCloudUserIdVoListBeanList) {
                stringBuffer.append(pInfo.getUserName() + ",");
            }

            // Drops the trailing comma, so names "Ann" and "Bob" become "Ann,Bob".
            String memners = stringBuffer.substring(0, stringBuffer.length() - 1);

            String groupId = RongUtil.getInstance().getChatExtraBean().getTargetId();

            ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(getBaseContext()).getUserInfo();

            if (userInfoVOBean != null) {
                String localName = userInfoVOBean.getName();
                RongUtil.getInstance().sendGroupNotifyMsg(groupId
                        , localName + "邀请" + memners + "加入了群聊");
            }

        }

        // Asks subscribers to reload their lists, and posts DelMembersOk, before this page closes.
        EventBus.getDefault().post(new Event.ImFlushEvent());

        EventBus.getDefault().post(new ByhCommEvent.DelMembersOk());

        finish();
    }

    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }

    /**
     * Reloads the full friend list with an empty keyword whenever an ImFlushEvent is received.
     */
    @Subscribe
    public void subscribeImFlush(Event.ImFlushEvent imFlushEvent) {
        int loginUserId = VertifyDataUtil.getInstance(getBaseContext()).getLoginUserId();

        if (loginUserId != -1) {
            mFriendsListPresent.showFriendsList(loginUserId + "", "", true);
        }
    }

}
