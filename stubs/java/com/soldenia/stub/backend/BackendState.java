// Stand-in for the app's backend data: the in-memory state, loaded from backend-seed.json.
package com.soldenia.stub.backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Everything the stand-in knows; changed only under the server's lock. */
public class BackendState {

    public static class Hospital { int id; String name; List<Dept> depts = new ArrayList<>(); }

    /** group = the department group the menu lists it under */
    public static class Dept { long id; String name; String group; }

    public static class Doctor {
        int id; String name; String phone; String headPortrait; String rongCloudId;
        int hospitalId; long deptId; String profession; String professionCode;
        int userType = 3; int acountStatus = 2;
    }

    /** status 0 pending, 1 agreed, 2 refused */
    public static class Apply { String uuid; int fromId; int toId; String message; int status; String createTime; }

    public static class Group { String uuid; String name; String logo; int ownerId; int groupType; List<Integer> members = new ArrayList<>(); }

    public static class Patient { int id; String name; int gender; int age; String idCard; String mobile; }

    /** type 4 video, 5 picture-text, 6 remote clinic; channel 40/50 = remote clinic; status 20/30/40/50 */
    public static class Order {
        long id; String viewId; int type; int channel; int status;
        int doctorId; int expertId; int patientId; String groupId;
        String mainSuit; String presentHistory; String pastHistory; String familyHistory;
        String medicationHistory; String primaryDiagno; String consultAim;
        String createTime; String consultationDate; String consultationTime;
        String beginTime; String acceptTime; String finishTime;
        List<String> attachments = new ArrayList<>();
        String signature; String photoReport; String treatPlan;
    }

    public static class Notice { int id; int hospitalId; String title; String content; long createTime; }

    /** one push to a doctor: a push-centre notice (sectionCode) and an online push row (pushType, businessType) */
    public static class Push {
        int id; int doctorId; int pushType; String businessType; String sectionCode;
        String title; String content; long sendTime; int isRead;
        Map<String, String> extra = new HashMap<>();
    }

    List<Hospital> hospitals = new ArrayList<>();
    List<Doctor> doctors = new ArrayList<>();
    List<int[]> friends = new ArrayList<>();
    List<Apply> applies = new ArrayList<>();
    List<Group> groups = new ArrayList<>();
    List<Patient> patients = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Push> pushes = new ArrayList<>();
    int nextId = 1;

    static BackendState load(String resource) {
        try (Reader r = new InputStreamReader(BackendState.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, BackendState.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed " + resource, e);
        }
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    Doctor doctor(String id) {
        for (Doctor d : doctors) if ((d.id + "").equals(id)) return d;
        throw new Refused(404, "医生不存在: " + id);
    }

    Doctor doctorByRong(String rongId) {
        for (Doctor d : doctors) if (d.rongCloudId.equals(rongId)) return d;
        return null;
    }

    Hospital hospital(int id) {
        for (Hospital h : hospitals) if (h.id == id) return h;
        return null;
    }

    Dept dept(long id) {
        for (Hospital h : hospitals) for (Dept d : h.depts) if (d.id == id) return d;
        return null;
    }

    String hosName(Doctor d) {
        Hospital h = hospital(d.hospitalId);
        return h == null ? "" : h.name;
    }

    String deptName(Doctor d) {
        Dept t = dept(d.deptId);
        return t == null ? "" : t.name;
    }

    boolean isFriend(int a, int b) {
        for (int[] f : friends) if ((f[0] == a && f[1] == b) || (f[0] == b && f[1] == a)) return true;
        return false;
    }

    List<Doctor> friendsOf(int id) {
        List<Doctor> out = new ArrayList<>();
        for (Doctor d : doctors) if (d.id != id && isFriend(id, d.id)) out.add(d);
        return out;
    }

    Apply apply(String uuid) {
        for (Apply a : applies) if (a.uuid.equals(uuid)) return a;
        throw new Refused(404, "申请不存在: " + uuid);
    }

    Group group(String uuid) {
        for (Group g : groups) if (g.uuid.equals(uuid)) return g;
        throw new Refused(404, "群组不存在: " + uuid);
    }

    Patient patient(int id) {
        for (Patient p : patients) if (p.id == id) return p;
        return new Patient();
    }

    /** clinic: the remote-clinic paths; otherwise the consultation paths */
    Order order(String idOrViewId, boolean clinic) {
        for (Order o : orders) {
            if ((o.viewId.equals(idOrViewId) || (o.id + "").equals(idOrViewId)) && isClinic(o) == clinic) return o;
        }
        throw new Refused(404, "订单不存在: " + idOrViewId);
    }

    static boolean isClinic(Order o) {
        return o.channel == 40 || o.channel == 50;
    }

    /** A refused request: answered with this code and message. */
    public static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
