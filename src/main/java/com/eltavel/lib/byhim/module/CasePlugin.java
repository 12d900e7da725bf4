/*
 * Adds a meeting entry to the Rong IM chat extension panel. A click in a group chat opens the
 * meeting members screen for the group. A click in a private chat asks the meeting service to
 * invite the other party by phone number, showing a progress dialog meanwhile.
 */
package com.eltavel.lib.byhim.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.byh.service.IMeetingService;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.libdata.BuildConfig;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class CasePlugin implements IPluginModule {

    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_image_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "会议";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

        // The conversation type and target id are recorded on every click before any branching.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        RongChatExtraBean chatExtraBean = RongUtil.getInstance().getChatExtraBean();

        // The group id passed on comes from RongUtil's chat extra bean, not from the extension's
        // own target id. Conversation types other than group and private do nothing.
        if (extension.getConversationType() == Conversation.ConversationType.GROUP) {
            //群聊
            ARouter.getInstance().build("/mobile/video/meeting/MeetingMembersProvider").
                    withString("GROUP_ID_KEY", chatExtraBean.getTargetId()).navigation();
        } else if (extension.getConversationType() == Conversation.ConversationType.PRIVATE){
            inviteMember(currentFragment, chatExtraBean);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void inviteMember(Fragment target, RongChatExtraBean bean) {
        // When BuildConfig.isMeeting is true, no invitation is sent.
        if (BuildConfig.isMeeting) {
            return;
        }

        String phone = VertifyDataUtil.getInstance(target.getContext()).getLoginData().getMobileNumber();

        IMeetingService meetingService = (IMeetingService) ARouter.getInstance()
                .build("/meeting_service/meeting_service")
                .navigation();
        // The invitation goes from the logged-in user's mobile number to the phone number in the
        // chat extra bean.
        meetingService.invitationJoinMeeting(phone, bean.getPhoneNum()).subscribe(new ProgressDialogObserver<IMeetingService.State>() {
            @Override
            public void onNext(IMeetingService.State state) {
                // A Success state ends the observer through onComplete. Other states fall through
                // and are ignored here.
                if (state == IMeetingService.State.Success) {
                    onComplete();
                    return;
                }
            }

            @Override
            protected Context attachContext() {
                // The fragment's context is the one the progress dialog attaches to.
                return target.getContext();
            }
        });
    }
}
