package com.eltavel.lib.byhim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class GroupsInfoTest extends GroupsBase {

    private Activity chat;
    private boolean signedIn;

    /** 张明's chat of a group, then its info screen from the toolbar, with the members loaded. */
    private GroupInfoActivity groupInfo(String groupId, String name) throws Exception {
        if (!signedIn) signIn("13800001001");
        signedIn = true;
        openGroupChat(groupId, name);
        chat = startNext();
        chat.findViewById(R.id.vToolRightView).performClick();
        GroupInfoActivity info = (GroupInfoActivity) startNext();
        waitFor("the members", () -> grid(info).getChildCount() > 0 && texts(info.getWindow().getDecorView()).contains(name));
        return info;
    }

    private static GridView grid(Activity screen) {
        return screen.findViewById(R.id.vGridView);
    }

    /** Taps a cell of the member grid (a member or the add / remove tile). */
    private static void tapCell(Activity screen, int index) {
        grid(screen).getChildAt(index).findViewById(R.id.member_header_icon).performClick();
    }

    private static Conversation conversation(String groupId) {
        Conversation[] out = new Conversation[1];
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation c) {
                out[0] = c;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    @Test
    public void groupInfoShowsMembersSettingsAndCards() throws Exception {
        GroupInfoActivity info = groupInfo("grp1", "心内科病例讨论");
        String screen = texts(info.getWindow().getDecorView());
        assertTrue(screen, screen.contains("张明") && screen.contains("李华") && screen.contains("王芳"));
        assertEquals("members, add and remove (owner)", 5, grid(info).getChildCount());
        assertEquals(View.GONE, info.findViewById(R.id.check_more_members).getVisibility());

        ((Switch) info.findViewById(R.id.switch_group_top)).setChecked(true);
        ((Switch) info.findViewById(R.id.switch_group_disturb)).setChecked(true);
        settle(100);
        assertTrue(conversation("grp1").isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversation("grp1").getNotificationStatus());

        tapCell(info, 1); // server order: 张明, 李华, 王芳
        Intent card = shadowOf(app()).getNextStartedActivity();
        assertEquals(FrameContractsActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(5394, card.getIntExtra("MSG_JUMP_TYPE", 0));
        assertEquals(1002, card.getIntExtra("IM_DOCTOR_ID", 0));
    }

    @Test
    public void renameGroup() throws Exception {
        put(group("grp1"), "logo", baseUrl + "files/logo.png");
        GroupInfoActivity info = groupInfo("grp1", "心内科病例讨论");
        info.findViewById(R.id.modify_group_name).performClick();
        Activity rename = startNext();
        EditText name = rename.findViewById(R.id.edt_groupname);
        assertEquals("心内科病例讨论", name.getText().toString());
        name.setText("  ");
        click(rename.getWindow().getDecorView(), "保存");
        assertEquals("没有输入昵称，请重新填写", toast());

        name.setText("心内科MDT");
        click(rename.getWindow().getDecorView(), "保存");
        waitFor("the rename", rename::isFinishing);
        assertEquals("心内科MDT", field(group("grp1"), "name"));
        assertEquals(baseUrl + "files/logo.png", field(group("grp1"), "logo"));
        assertEquals("心内科MDT", ((TextView) info.findViewById(R.id.modify_group_name)).getText().toString());
        assertEquals("张明修改了群名称", last(notices("grp1")));
        assertEquals("心内科MDT", RongIM.getInstance().getGroupInfo("grp1").getName());
        waitFor("the chat's title", () -> find(chat.getWindow().getDecorView(), "心内科MDT") != null);
    }

    @Test
    public void renameWithoutALogo() throws Exception {
        put(group("grp1"), "logo", null);
        GroupInfoActivity info = groupInfo("grp1", "心内科病例讨论");
        info.findViewById(R.id.modify_group_name).performClick();
        Activity rename = startNext();
        ((EditText) rename.findViewById(R.id.edt_groupname)).setText("心内科MDT");
        click(rename.getWindow().getDecorView(), "保存");
        waitFor("the rename", rename::isFinishing);
        assertEquals("心内科MDT", ((TextView) info.findViewById(R.id.modify_group_name)).getText().toString());
        assertEquals("张明修改了群名称", last(notices("grp1")));
        assertEquals("心内科MDT", RongIM.getInstance().getGroupInfo("grp1").getName());
    }

    /** The owner's screen of a group dismissed meanwhile: each change the backend refuses says why and changes nothing. */
    @Test
    public void changesToAGroupGoneSayWhy() throws Exception {
        GroupInfoActivity info = groupInfo("grp1", "心内科病例讨论");
        ((List<?>) field(field(backend, "state"), "groups")).remove(group("grp1"));
        info.findViewById(R.id.modify_group_name).performClick();
        Activity rename = startNext();
        ((EditText) rename.findViewById(R.id.edt_groupname)).setText("心内科MDT");
        click(rename.getWindow().getDecorView(), "保存");
        refused("群组不存在: grp1", rename);

        tapCell(info, 3);
        Activity picker = startNext();
        waitFor("the friends", () -> texts(picker.getWindow().getDecorView()).contains("陈静"));
        click(picker.getWindow().getDecorView(), "陈静");
        click(picker.getWindow().getDecorView(), "确定");
        refused("群组不存在: grp1", picker);

        tapCell(info, 4);
        Activity remove = startNext();
        click(remove.getWindow().getDecorView(), "王芳");
        click(remove.getWindow().getDecorView(), "确定");
        refused("群组不存在: grp1", remove);

        info.findViewById(R.id.del_group_members).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        refused("群组不存在: grp1", info);
        openGroupChat("grp1", "心内科病例讨论"); // its chat stays in the list
        startNext().findViewById(R.id.vToolRightView).performClick();
        refused("群组不存在: grp1", startNext());

        info = groupInfo("grp2", "神经疾病协作组");
        members("grp2").remove(Integer.valueOf(1001)); // the owner took him out meanwhile
        info.findViewById(R.id.del_group_members).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        refused("不是群成员: 1001", info);
    }

    /** The backend's refusal is shown, the screen stays and no other opens. */
    private static void refused(String why, Activity screen) {
        waitFor(why, () -> why.equals(toast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        ShadowToast.reset();
    }

    @Test
    public void renameWithTheBackendDownSaysWhy() throws Exception {
        groupInfo("grp1", "心内科病例讨论").findViewById(R.id.modify_group_name).performClick();
        Activity rename = startNext();
        backend.stop();
        ((EditText) rename.findViewById(R.id.edt_groupname)).setText("心内科MDT");
        click(rename.getWindow().getDecorView(), "保存");
        waitFor("the error", () -> String.valueOf(toast()).contains("ConnectException"));
        assertFalse("the progress closes", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(rename.isFinishing());
        assertEquals("心内科病例讨论", field(group("grp1"), "name"));
    }

    @Test
    public void newGroupIconFromTheAlbum() throws Exception {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        File photo = new File(app().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});

        GroupInfoActivity info = groupInfo("grp1", "心内科病例讨论");
        info.findViewById(R.id.group_header).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_pick_album).performClick();
        settle(50);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        waitFor("the new logo", () -> "张明修改了群头像".equals(last(notices("grp1"))));
        String logo = field(group("grp1"), "logo");
        assertTrue(logo, logo.startsWith(baseUrl + "files/"));
        assertEquals("心内科病例讨论", field(group("grp1"), "name"));
    }

    @Test
    public void addMembersLocksTheOnesAlreadyIn() throws Exception {
        GroupInfoActivity info = groupInfo("grp1", "心内科病例讨论");
        tapCell(info, 3);
        Activity picker = startNext();
        View screen = picker.getWindow().getDecorView();
        waitFor("the friends", () -> texts(screen).contains("陈静"));
        click(screen, "李华");
        View row = find(screen, "李华");
        while (row.findViewById(R.id.checkbox_select) == null) row = (View) row.getParent();
        assertTrue("a member stays picked", ((CheckBox) row.findViewById(R.id.checkbox_select)).isChecked());
        click(screen, "确定");
        assertEquals("请选择好友", toast());

        click(screen, "陈静");
        click(screen, "确定");
        waitFor("the join", picker::isFinishing);
        assertEquals(Arrays.asList(1001, 1002, 1003, 1005), members("grp1"));
        assertEquals("张明邀请陈静加入了群聊", last(notices("grp1")));
        waitFor("the info screen reloads", () -> texts(info.getWindow().getDecorView()).contains("陈静"));
    }

    @Test
    public void removeMembersFoundBySearch() throws Exception {
        GroupInfoActivity info = groupInfo("grp1", "心内科病例讨论");
        tapCell(info, 4);
        Activity remove = startNext();
        View screen = remove.getWindow().getDecorView();
        click(screen, "确定");
        assertEquals("请选择群成员", toast());

        EditText search = remove.findViewById(R.id.search_bar);
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(50);
        assertFalse(texts(screen).contains("李华"));
        click(screen, "王芳");
        click(screen, "确定");
        waitFor("the removal", remove::isFinishing);
        assertEquals(Arrays.asList(1001, 1002), members("grp1"));
        waitFor("the info screen reloads", () -> !texts(info.getWindow().getDecorView()).contains("王芳"));
    }

    @Test
    public void memberQuitsAndOwnerDismisses() throws Exception {
        GroupInfoActivity info = groupInfo("grp2", "神经疾病协作组");
        assertEquals("members and add, no remove", 4, grid(info).getChildCount());
        info.findViewById(R.id.del_group_members).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("com.soldenia.doctor.MainActivity", opened("the quit"));
        assertEquals(Arrays.asList(1005, 1006), members("grp2"));

        info = groupInfo("grp1", "心内科病例讨论");
        info.findViewById(R.id.del_group_members).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("com.soldenia.doctor.MainActivity", opened("the dismissal"));
        assertNull(group("grp1"));
    }
}
