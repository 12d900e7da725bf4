/*
 * Handles the outcome of connecting the RongIM client. On success it posts a sticky connect-ok
 * event over EventBus, installs the send and receive message listeners, and sets providers that
 * look up user and group display info. User info is fetched asynchronously through
 * ReqIconNickModel and pushed into RongIM's cache with refreshUserInfoCache, so both providers
 * return null and the names and portraits appear later. The constructor registers the instance on
 * EventBus, so unRegister must be called when it is dropped; while registered it refreshes a
 * group's info on group-name events. Token and connection errors are only logged.
 */
package com.eltavel.lib.byhim.callback;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.eltavel.lib.byhim.bean.FriendsDetailEntity;
import com.eltavel.lib.byhim.module.impl.ReqIconNickModel;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.event.ByhCommEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ByImConnectCallback extends RongIMClient.ConnectCallback {

    private Context mContext;
    private static final String TAG = "ByImConnectCallback";
    /**
     * Created once per callback and reused for every friend lookup.
     */
    private ReqIconNickModel mIconNickModel;

    public ByImConnectCallback(Context context) {
        this.mContext = context;
        mIconNickModel = new ReqIconNickModel();
        // EventBus keeps this instance until unRegister is called, and receiveUpdateGrouNameEvent
        // is the @Subscribe method that makes registration valid.
        EventBus.getDefault().register(this);
    }

    public void unRegister(){
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onTokenIncorrect() {
        Log.i(TAG, "连接融云出错onTokenIncorrect");
    }

    @Override
    public void onSuccess(String userId) {
        Log.i(TAG, "onSuccess: connect ok:" + userId);
        ByhCommEvent.ImConnectOkEvent connectOkEvent = new ByhCommEvent.ImConnectOkEvent();
        // Sticky, so subscribers that register after the connection succeeded still receive the
        // latest ImConnectOkEvent.
        EventBus.getDefault().postSticky(connectOkEvent);

        //设置发送消息监听
        RongIM.getInstance().setSendMessageListener(new MyRongYunSendMessageListener());
        RongIM.setOnReceiveMessageListener(new MyOnReceiveMessageListener());
        // Returning null tells RongIM the info is not ready yet, and updateFriendIconNick fills
        // the cache later; true asks RongIM to cache what it receives.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String targetId) {
                Log.i(TAG, "getUserInfo==>" + targetId);
                updateFriendIconNick(targetId);
                return null;
            }
        }, true);

        // Same deferred pattern for groups, with the refresh delegated to RongUtil.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                Log.i(TAG, "getGroupInfo==>" + groupId);
                RongUtil.getInstance().updateGroupIconNick(groupId);
                return null;
            }
        }, true);
    }


    //收到更新聊天群名称事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUpdateGrouNameEvent(ByhCommEvent.UpdateGroupName event) {
        // Only IM_EXTRA events refresh here; MyOnReceiveMessageListener posts IM_EXTRA when the
        // top activity is not ImChatActivity and IM_CHATIN otherwise, which this method ignores.
        if (event.getType() == ByhCommEvent.UpdateGroupName.IM_EXTRA) {
            RongUtil.getInstance().updateGroupIconNick(event.getGroupId());
        }
    }


    /**
     * 获取好友的头像和名字
     *
     * @param rongFriendId 好友的融云id
     */
    private void updateFriendIconNick(String rongFriendId) {
        mIconNickModel.reqFriendIconNickname(rongFriendId)
                .subscribe(new Observer<ResponseBody<FriendsDetailEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody<FriendsDetailEntity> friendsDetailEntityResponseBody) {
                        FriendsDetailEntity friendsDetailEntity = friendsDetailEntityResponseBody.getResult();
                        if (friendsDetailEntity != null) {
                            String nickName = friendsDetailEntity.getName();
                            String headerUrl = friendsDetailEntity.getHeadPortrait();
                            Log.i(TAG, "nickname:" + nickName + ", headerUrl:" + headerUrl);
                            // Without a portrait URL the cache is not touched even if a name
                            // arrived, because Uri.parse cannot take null.
                            if (headerUrl != null) {
                                UserInfo userInfo = new UserInfo(rongFriendId, nickName, Uri.parse(headerUrl));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup leaves RongIM with no info for that id until it asks the
                        // provider again.
                        Log.i(TAG, "onError: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.i(TAG, "连接融云出错: " + errorCode.getMessage() + "===" + errorCode.getValue());
    }


}
