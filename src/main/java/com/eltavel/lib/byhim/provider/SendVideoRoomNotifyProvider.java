/*
 * Router-registered service that posts a group notification saying a user has entered video, into
 * the group of the current chat. sendNotifyMsg takes the group id from RongUtil's chat extra data
 * and checks both it and the user name. It then reads a status from another router service, using
 * the context stored by init, and builds the text from the name, a fixed phrase and a label picked
 * by that status.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.byh.service.SendNotifyService;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

@Route(path = "/video/notify/room/SendVideoRoomNotifyProvider")
public class SendVideoRoomNotifyProvider implements SendNotifyService {

    private Context mContext;
    private static final String TAG = "SendVideoRoomNotifyProv";

    @Override
    public void sendNotifyMsg(String userName) {

        String groupId = RongUtil.getInstance().getChatExtraBean().getTargetId();
        Log.i(TAG, "onReceiveVideoInviteEvent: groupId=" + groupId + ", userName=" + userName);
        // If either value is empty, a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showLong("groupId is null");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showLong("未获取到用户姓名");
            return;
        }
        IUpdateVerStatus updateVerStatus = (IUpdateVerStatus)
                ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        // Status 4626 or 4627 selects a label for the end of the text; any other value leaves it
        // empty. For example, user "A" with status 0 gives "A已进入视频".
        int consuStatus = updateVerStatus.getConsuStatus(mContext);
        String type = "";
        if (consuStatus == 4626) {
            type = "会诊";
        } else if (consuStatus == 4627) {
            type = "门诊";
        }
        String msgDesc = "已进入视频" + type;
        String desc = userName + msgDesc;
        // The message goes to the same group id that was checked above.
        RongUtil.getInstance().sendGroupNotifyMsg(groupId, desc);
    }

    @Override
    public void init(Context context) {
        mContext = context;

    }
}
