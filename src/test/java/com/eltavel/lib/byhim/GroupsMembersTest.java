package com.eltavel.lib.byhim;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.entity.response.MembersPageBean;
import com.soldenia.common.byh.service.GroupReqData;
import com.soldenia.common.byh.service.IGroupMembers;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class GroupsMembersTest extends GroupsBase {

    /** Doctors 2001.. (医生2001..) join the group in the backend. */
    private void addDoctors(String groupId, int n) throws Exception {
        List<Object> doctors = field(field(backend, "state"), "doctors");
        Class<?> type = doctors.get(0).getClass();
        for (int id = 2001; id < 2001 + n; id++) {
            doctors.add(new Gson().fromJson("{id:" + id + ",name:'医生" + id + "',rongCloudId:'doc" + id + "'}", type));
            members(groupId).add(id);
        }
    }

    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((GroupMembersEntity) grid.getAdapter().getItem(i)).getDisplayName());
        }
        return out;
    }

    /** Drags the list up at its bottom and lets go: SmartRefreshLayout's load-more. */
    private static void pullUp(ViewGroup refresh) {
        refresh.getChildAt(0).scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        float[] ys = {600, 560, 400, 100};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, ys[i], 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    @Test
    public void fullMemberListPagesWithoutRepeats() throws Exception {
        addDoctors("grp1", 55);
        signIn("13800001001");
        openGroupChat("grp1", "心内科病例讨论");
        startNext().findViewById(R.id.vToolRightView).performClick();
        Activity info = startNext();
        waitFor("the members", () -> ((GridView) info.findViewById(R.id.vGridView)).getCount() > 0);
        assertEquals("24 members, add and remove", 26, ((GridView) info.findViewById(R.id.vGridView)).getCount());

        click(info.getWindow().getDecorView(), "查看更多群成员");
        Activity all = startNext();
        GridView grid = all.findViewById(R.id.vGridView);
        waitFor("page 1", () -> grid.getCount() == 45);
        pullUp(all.findViewById(R.id.refresh_loading));
        waitFor("page 2", () -> grid.getCount() != 45);
        List<String> names = names(grid);
        assertEquals(58, names.size());
        assertEquals(58, new LinkedHashSet<>(names).size());
        assertEquals(Arrays.asList("张明", "李华", "王芳", "医生2001"), names.subList(0, 4));
        assertEquals("医生2055", names.get(57));
    }

    @Test
    public void providerServesPagesAndSearch() {
        IGroupMembers provider = (IGroupMembers) ARouter.getInstance().build("/group/members/GroupMembersProvider").navigation();
        assertEquals(Arrays.asList("张明", "李华"), page(provider, new GroupReqData("grp1", "1001", 1, 2, "")));
        assertEquals(Arrays.asList("王芳"), page(provider, new GroupReqData("grp1", "1001", 2, 2, "")));
        assertEquals(Arrays.asList("王芳"), page(provider, new GroupReqData("grp1", "1001", 1, 10, "王")));
        assertEquals(1, role);
        page(provider, new GroupReqData("grp2", "1001", 1, 10, ""));
        assertEquals(2, role);
    }

    private int role;

    private List<String> page(IGroupMembers provider, GroupReqData req) {
        List<String> out = new ArrayList<>();
        boolean[] done = {false};
        provider.reqMembers(req).subscribe(body -> {
            MembersPageBean bean = body.getResult();
            role = bean.getRole();
            for (GroupMembersEntity m : bean.getPageData()) out.add(m.getDisplayName());
            done[0] = true;
        });
        waitFor("the page", () -> done[0]);
        return out;
    }
}
