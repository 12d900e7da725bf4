/*
 * Extends the expert card screen so the shown doctor can be added as a friend, called, or chatted
 * with, depending on the friend flag in the loaded card. onCreate builds the friend-validation
 * presenter. expandInitView hides the parent's service and apply controls and shows the contacts
 * row. expandExpertEntity wires the buttons once card data arrives. The presenter reports back
 * only through showValidateResule or onError, and both just show a toast.
 */
package com.eltavel.lib.byhim.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.present.impl.SendFriendValPresent;
import com.eltavel.lib.byhim.utils.ChangeUtil;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.ISendFriendValidateView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ExpertCardEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.v2.ExpertCardEntityV2;
import com.soldenia.common.byh.fragment.ExpertCardFragment;
import com.soldenia.common.byh.util.SystemUtil;
import com.soldenia.common.byh.util.VertifyDataUtil;

import io.rong.imlib.model.Conversation;

import org.jetbrains.annotations.Nullable;

/**
 * Card screen for a doctor opened from the IM module. It swaps the parent's apply and service
 * controls for add-friend, call and chat actions.
 *
 * @description 医生的详情界面
 */

public class DoctorCardDetailFragment extends ExpertCardFragment implements ISendFriendValidateView {
    /**
     * Kept to 23 characters, the tag length Android's Log accepts on older API levels.
     */
    private static final String TAG = "DoctorCardDetailFragmen";

    /**
     * Created in onCreate; the add-friend click handler depends on it.
     */
    private SendFriendValPresent mFriendValidatePresent;

    public static DoctorCardDetailFragment getInstance() {
        return new DoctorCardDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this fragment as the view lets the presenter call back showValidateResule and
        // onError.
        mFriendValidatePresent = new SendFriendValPresent(this);
    }

    @Override
    public void expandInitView() {
        super.expandInitView();
        vServiceView.setVisibility(View.GONE);
        // INVISIBLE keeps the apply control's space in the layout, while GONE on the service view
        // releases its space.
        vApply.setVisibility(View.INVISIBLE);
        vContractsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void expandExpertEntity(ExpertCardEntity expertCardEntity) {
        super.expandExpertEntity(expertCardEntity);
        // Only 0 and 1 are handled; any other flag value attaches no listener here.
        if (expertCardEntity.getIsfriend() == 0) {//不是好友显示加好友，打电话
            vAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending an empty string converts the numeric id to the string form the
                    // presenter takes.
                    String loginUserId = VertifyDataUtil.getInstance(getContext()).getLoginUserId() + "";
                    ExpertCardEntityV2.DetailsInfoVOBean expertInfoEntity = expertCardEntity.getDetailsInfoVO();
                    if (expertInfoEntity != null) {
                        String loginName = null;
                        LoginSuccess loginSuccess = VertifyDataUtil.getInstance(mContext).getLoginData();
                        if (loginSuccess != null) {
                            loginName = loginSuccess.getName();
                        }
                        // An empty JSON result stops the request before anything is sent.
                        String detailInfo = ChangeUtil.changeDetailInfoToJson(getContext(), expertInfoEntity);
                        if (TextUtils.isEmpty(detailInfo)) {
                            showShortToast("无法发送验证申请");
                            return;
                        }
                        // Sends the sender id, the doctor id, the sender's name (null when no
                        // login data is stored) and the card JSON; the repeated "3" values and the
                        // empty string are fixed literals.
                        mFriendValidatePresent.sendFriendValidate(loginUserId, "3",
                                "3",
                                expertInfoEntity.getDoctorId() + "", "3",
                                "3",
                                "", loginName, detailInfo);
                    } else {
                        showShortToast("个人信息未获取到");
                    }

                }
            });

            vCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This toast appears before the null check, so it shows even when no details
                    // are loaded.
                    showShortToast("拨打电话");
                    ExpertCardEntityV2.DetailsInfoVOBean expertInfoEntity = expertCardEntity.getDetailsInfoVO();
                    if (expertInfoEntity != null) {
                        SystemUtil.openCall(getContext(), expertInfoEntity.getRegisterMobile());
                    } else {
                        showShortToast("个人信息未获取到");
                    }
                }
            });
        } else if (expertCardEntity.getIsfriend() == 1) {//是好友显示聊天，不要打电话
            // For a friend, the add button is hidden and the call button is relabelled to open a
            // chat instead.
            vAddFriend.setVisibility(View.GONE);
            vCall.setText(R.string.im_click_chat);
            vCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = null;
                    ExpertCardEntityV2.DetailsInfoVOBean expertInfoEntity = expertCardEntity.getDetailsInfoVO();
                    // Register info supplies the Rong Cloud id that becomes the private
                    // conversation's target.
                    ExpertCardEntityV2.RegisterInfoVOBean imchatResEntity = expertCardEntity.getRegisterInfoVO();
                    if (expertInfoEntity != null) {
                        name = expertInfoEntity.getName();
                    }
                    // When register info is null, the click does nothing; the name may still be
                    // null if details are missing.
                    if (imchatResEntity != null) {
                        String targetId = imchatResEntity.getRongCloudId();
                        Log.i(TAG, "targetId===>" + targetId);
                        if (!TextUtils.isEmpty(targetId)) {
                            RongChatExtraBean rongChatExtraBean = new RongChatExtraBean();
                            rongChatExtraBean.setName(name);
                            rongChatExtraBean.setTargetId(targetId);
                            // The phone number is null when the detail info is absent.
                            rongChatExtraBean.setPhoneNum(expertInfoEntity != null ? expertInfoEntity.getRegisterMobile() : null);
                            RongUtil.startConversation(getContext(), Conversation.ConversationType.PRIVATE, rongChatExtraBean);
                        } else {
                            ToastUtils.showShort("targetId is null");
                        }
                    }
                }
            });
        }

    }

    @Override
    public void showValidateResule(ResponseBody responseBody) {
        // Only a toast is shown; the card is not reloaded, so the friend flag and buttons stay as
        // they were.
        showShortToast("已经发送好友申请");
    }

    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }
}
