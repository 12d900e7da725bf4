package com.eltavel.lib.byhim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.fragment.VideoConsFragment;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.service.IConsChatReceProvider;
import com.soldenia.common.byh.service.IOrderTypeProvider;
import com.soldenia.common.byh.service.SendNotifyService;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

/** The providers other modules call by route: the open chat's order type, the video-room notice (the offline one: ChatIncomingTest). */
public class OtherProvidersTest extends AppTest {

    private static Object provider(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    /** Opens a consultation chat the way the worktable does (its broadcast, to the receiver the work tab registers), and waits for the video page. */
    private static Activity openConsultation(String orderViewId, String groupId, int channel) throws Exception {
        OrderItemEntity order = new OrderItemEntity();
        order.setOrderType(4);
        order.setOrderViewId(orderViewId);
        order.setGroupId(groupId);
        order.setApplicationChannal(channel);
        IConsChatReceProvider worktable = (IConsChatReceProvider) provider("/consuchat/receiver/ConsuChatReceiverProvider");
        worktable.registerConsuChatReceiver();
        worktable.sendConsuChatReceiver(order);
        settle(100);
        Activity chat = startNext();
        waitFor("the consultation", () -> ((ImChatActivity) chat).getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof VideoConsFragment);
        return chat;
    }

    /** The group's gray-bar texts, oldest first. */
    private static List<String> notices(String groupId) {
        List<String> texts = new ArrayList<>();
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.GROUP, groupId, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (Message m : messages) {
                            if (m.getContent() instanceof InformationNotificationMessage) {
                                texts.add(0, ((InformationNotificationMessage) m.getContent()).getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    @Test
    public void orderTypeIsTheOpenConsultations() throws Exception {
        signIn("13800001001");
        openConsultation("MZ5003", "grp5003", 50);
        assertEquals(4, ((IOrderTypeProvider) provider("/ordercs/pro/OrderTypeProvider")).getOrderType());
    }

    @Test
    public void videoRoomNoticeGoesIntoTheOpenConsultation() throws Exception {
        signIn("13800001001");
        openConsultation("HZ5001", "grp5001", 10);
        ((SendNotifyService) provider("/video/notify/room/SendVideoRoomNotifyProvider")).sendNotifyMsg("陈静");
        waitFor("the notice", () -> notices("grp5001").contains("陈静已进入视频会诊"));
    }

    @Test
    public void videoRoomNoticeNamesTheKindAndNeedsAGroupAndAName() throws Exception {
        signIn("13800001001");
        SendNotifyService notify = (SendNotifyService) provider("/video/notify/room/SendVideoRoomNotifyProvider");
        RongUtil.getInstance().setChatExtraBean(null); // no chat opened yet
        notify.sendNotifyMsg("陈静");
        assertEquals("groupId is null", OtherScanTest.toast());

        openConsultation("MZ5003", "grp5003", 50);
        notify.sendNotifyMsg("");
        assertEquals("未获取到用户姓名", OtherScanTest.toast());
        IUpdateVerStatus status = (IUpdateVerStatus) provider("/service_update/SERVICE_UPDATE_VER_STATUS");
        status.changeConsuStatus(app(), 4627);
        notify.sendNotifyMsg("刘洋");
        status.changeConsuStatus(app(), 0);
        notify.sendNotifyMsg("周敏");
        settle(100);
        assertEquals("[刘洋已进入视频门诊, 周敏已进入视频]", notices("grp5003").toString());
    }
}
