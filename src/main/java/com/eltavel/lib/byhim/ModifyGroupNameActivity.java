/*
 * Edits the name of the current group chat. start reads the conversation data from RongUtil once
 * and pre-fills the field with the current name. It also turns the toolbar's save button into a
 * validated request through ModifyGroupNameIconPresent. The submitted name is kept in mGroupName,
 * so the success callback can send it in a ModifyGroupNameOk event before closing.
 */
package com.eltavel.lib.byhim;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.present.impl.ModifyGroupNameIconPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.ModifyGroupNameOkView;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.event.ByhCommEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ModifyGroupNameActivity extends BaseActivity implements IToolView, ModifyGroupNameOkView {
    private ModifyGroupNameIconPresent mModifyPresent;
    /**
     * Set just before each request and read only by modifyGroupNameOk.
     */
    private String mGroupName;

    @Override
    public void start() {
        RongChatExtraBean chatExtraBean = RongUtil.getInstance().getChatExtraBean();
        mModifyPresent = new ModifyGroupNameIconPresent(this);
        EditText groupNameEdtView = findViewById(R.id.edt_groupname);
        vToolTitleTextView.setText(R.string.byhim_modify_groupname);
        vToolRightTextView.setVisibility(View.VISIBLE);
        vToolRightTextView.setText(R.string.byhim_save);
        vToolRightTextView.setTextColor(Color.WHITE);
        vToolRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed, so whitespace-only input counts as empty and is rejected
                // with a toast.
                String groupName = groupNameEdtView.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    showShortToast("没有输入昵称，请重新填写");
                    return;
                }

                // With no conversation data, the tap is ignored without a message.
                if (chatExtraBean == null) return;
                String groupId = chatExtraBean.getTargetId();
                if (TextUtils.isEmpty(groupId)) {
                    showShortToast("groupId is null");
                    return;
                }

                mGroupName = groupName;
                // Sends the group id and the new name; the third argument is passed as an empty
                // string.
                mModifyPresent.modifyGroupNameIcon(groupId, groupName, "");
            }
        });

        // The field is pre-filled only when the stored name is non-empty; otherwise it keeps its
        // layout default.
        if (chatExtraBean != null) {
            String groupName = chatExtraBean.getName();
            if (!TextUtils.isEmpty(groupName)) {
                groupNameEdtView.setText(groupName);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.byhim_modify_groupname_activity;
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
    public void modifyGroupNameOk() {
        EventBus.getDefault().post(new ByhCommEvent.ModifyGroupNameOk(mGroupName));
        finish();
    }

    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }
}
