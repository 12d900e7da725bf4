/*
 * Hosts a Rong IM conversation and picks its content from the conversation type in the intent's
 * data URI and from the chat extra bean held by RongUtil. start() first creates a consultation
 * presenter for the order type, sets the toolbar title from the URI and then loads the page.
 * Private chats get ImPrivateChatFragment, and plain group chats get ImGroupChatFragment plus a
 * group-info button. For consultation groups, the presenter is asked for consultation info, and
 * its reply to bindConsulationInfo() chooses a text or video consultation fragment. EventBus
 * events retitle the page after a group rename and re-request consultation info on a flush event.
 */
package com.eltavel.lib.byhim;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.bean.ImGroupInfoEntity;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.fragment.ImGroupChatFragment;
import com.eltavel.lib.byhim.fragment.ImPrivateChatFragment;
import com.eltavel.lib.byhim.fragment.TeleConsultFragment;
import com.eltavel.lib.byhim.fragment.VideoConsFragment;
import com.eltavel.lib.byhim.present.IiConsuLationPresent;
import com.eltavel.lib.byhim.present.clc.ClcConsuLationPresent;
import com.eltavel.lib.byhim.present.impl.ImConsuLationPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.ImConsulationView;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.global.ByConstant;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 融云会话activity
 * 私聊，群聊，会诊等
 */
public class ImChatActivity extends BaseActivity implements IToolView, ImConsulationView {

    private static final String TAG = "ImChatActivity";
    /**
     * This is set for order types 3, 4 and 6, and for a normal group whose chat type counts as a
     * consultation. Otherwise it stays null, which subscribeImFlush() checks for.
     */
    private IiConsuLationPresent mConsulationPresent;
    private IUpdateVerStatus     mUpdateVerStatus;




    @Override
    public void start() {
        // This must run before loadChatPageByType(), which calls the presenter for order types 4
        // and 6 without creating one itself.
        initConsuPresent();
        // The data URI carries the toolbar title as its "title" query parameter.
        String chatTitle = getIntent().getData().getQueryParameter("title");

        vToolTitleTextView.setText(chatTitle);
        loadChatPageByType();
    }

    private void initConsuPresent() {
        RongChatExtraBean rongChatExtraBean = RongUtil.getInstance().getChatExtraBean();
        // Without a chat extra bean, no presenter is created and mConsulationPresent stays null.
        if (rongChatExtraBean == null) {
            return;
        }
        int orderType = rongChatExtraBean.getOrderType();
        Log.i(TAG, "initConsuPresent: chatType:" + orderType);
        switch (orderType) {
            // Order type 3 uses ImConsuLationPresent, and 4 and 6 use ClcConsuLationPresent; any
            // other type leaves the presenter null.
            case 3:
                mConsulationPresent = new ImConsuLationPresent(ImChatActivity.this);
                break;
            case 4:
            case 6:
                mConsulationPresent = new ClcConsuLationPresent(ImChatActivity.this);
                break;
            default:
                Log.i(TAG, "initConsuPresent: no match ordertype:" + orderType);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUpdateGrouNameEvent(ByhCommEvent.UpdateGroupName updateGroupName){
        // Only rename events of type IM_CHATIN change the title; the callback fetches the group
        // info and shows its new name.
        if(updateGroupName.getType() == ByhCommEvent.UpdateGroupName.IM_CHATIN){
            RongUtil.getInstance().updateGroupIconNick(updateGroupName.getGroupId(), new RongUtil.UpdateGroupInfoCallback() {
                @Override
                public void onGroupInfo(ImGroupInfoEntity groupInfoEntity) {
                    vToolTitleTextView.setText(groupInfoEntity.getGroupName());
                }
            });

        }
    }

    private void loadChatPageByType() {
        // The URI's last path segment is uppercased and mapped to a ConversationType, so a segment
        // "group" becomes GROUP. valueOf throws for a segment that names no type.
        Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
        switch (conversationType) {
            case PRIVATE:
                loadRootFragment(R.id.frame_content, ImPrivateChatFragment.getInstance());
                break;
            case GROUP:
                String orderId = RongUtil.getInstance().getChatExtraBean().getOrderUuid();
                Log.i(TAG, "orderId==>" + orderId);
                // The chat type is stored as a string and parsed here, so a non-numeric value
                // throws NumberFormatException.
                int chatType = Integer.parseInt(RongUtil.getInstance().getChatExtraBean().getChatType());
                int orderType = RongUtil.getInstance().getChatExtraBean().getOrderType();
                switch (orderType) {
                    case 3:
                    case ByConstant.NORMAL_GROUP_CHAT:
                        // Chat types that count as consultation messages fetch consultation info;
                        // any other chat type loads the plain group chat fragment.
                        if (RongUtil.isContypeMsgByChatType(chatType)) {
                            // An order id of "0" skips the request, so this case loads no fragment
                            // at all.
                            if (!"0".equals(orderId)) {
                                // initConsuPresent() made none for a normal group's order type.
                                if (mConsulationPresent == null) {
                                    mConsulationPresent = new ImConsuLationPresent(ImChatActivity.this);
                                }
                                mConsulationPresent.reqConsulationInfoByOrderId(orderId);
                            }
                        } else {
                            loadGroupFragment();
                        }

                        break;
                    case 6:
                    case 4:
                        // For these order types the request uses the ClcConsuLationPresent created
                        // in initConsuPresent().
                        if (!"0".equals(orderId)) {
                            mConsulationPresent.reqConsulationInfoByOrderId(orderId);
                        }
                        break;
                    default:
                        // Other order types are only logged, and no fragment is loaded.
                        Log.i(TAG, "loadChatPageByType: chatType:" + chatType + ", orderType:" + orderType);
                }
                break;
            default:
                break;

        }

    }


    private void loadGroupFragment(ImConsulationEntity consulationEntity, long orderId) {
        // Group type 5 loads TeleConsultFragment, and 4 or 6 load VideoConsFragment. Both get the
        // entity under CONSUINFO_KEY and the order id; any other type loads nothing.
        int groupType = consulationEntity.getConsultationEntity().getType();
        Log.i(TAG, "groupType==>" + groupType);
        switch (groupType) {
            // 图文
            case 5:
                Bundle bundle = new Bundle();
                bundle.putSerializable("CONSUINFO_KEY", consulationEntity);
                bundle.putLong("orderId", orderId);
                TeleConsultFragment fragment = TeleConsultFragment.getInstance();
                fragment.setArguments(bundle);
                loadRootFragment(R.id.frame_content, fragment);
                break;
            // 视频
            case 4:
            case 6:
                Bundle videoBundle = new Bundle();
                videoBundle.putSerializable("CONSUINFO_KEY", consulationEntity);
                videoBundle.putLong("orderId", orderId);
                VideoConsFragment videoFragment = VideoConsFragment.getInstance();
                videoFragment.setArguments(videoBundle);
                loadRootFragment(R.id.frame_content, videoFragment);
                break;
            default:
                break;
        }
    }

    private void loadGroupFragment() {
        // The right toolbar icon opens the group info screen through ARouter; only plain group
        // chats show it.
        vToolRightView.setVisibility(View.VISIBLE);
        vToolRightView.setImageResource(R.drawable.ic_byhim_group_righticon);
        vToolRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/immsg/GroupInfoActivity").navigation();
            }
        });
        loadRootFragment(R.id.frame_content, ImGroupChatFragment.getInstance());
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.title_frame_layout;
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

    @Override
    public void bindConsulationInfo(ImConsulationEntity consulationEntity, long orderId) {
        // A null result leaves the page without a fragment.
        if (consulationEntity == null) {
            return;
        }
        // Presenters answer here after reqConsulationInfoByOrderId(), from the initial load or
        // from a flush event.
        loadGroupFragment(consulationEntity, orderId);
    }

    @Override
    public void onError(String msg) {
        // Presenter errors are shown only as a short toast, and the page stays as it is.
        showShortToast(msg);
    }

    /**
     * Without a threadMode, EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void subscribeImFlush(Event.ImFlushEvent flushEvent) {
        // The order uuid is read fresh from RongUtil on each event rather than cached.
        String orderUuid = RongUtil.getInstance().getChatExtraBean().getOrderUuid();
        // A presenter exists only for order types 3, 4 and 6 or for a consultation-type normal
        // group; otherwise the event is ignored.
        if (mConsulationPresent != null) {
            mConsulationPresent.reqConsulationInfoByOrderId(orderUuid);
        }
    }

}
