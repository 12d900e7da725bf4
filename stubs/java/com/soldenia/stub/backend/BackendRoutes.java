// Stand-in for the app's backend: the rules of each REST call the module makes, over BackendState.
package com.soldenia.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.stub.backend.BackendServer.Req;
import com.soldenia.stub.backend.BackendState.Apply;
import com.soldenia.stub.backend.BackendState.Dept;
import com.soldenia.stub.backend.BackendState.Doctor;
import com.soldenia.stub.backend.BackendState.Group;
import com.soldenia.stub.backend.BackendState.Hospital;
import com.soldenia.stub.backend.BackendState.Notice;
import com.soldenia.stub.backend.BackendState.Order;
import com.soldenia.stub.backend.BackendState.Patient;
import com.soldenia.stub.backend.BackendState.Push;
import com.soldenia.stub.backend.BackendState.Refused;

import io.rong.imlib.ImServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.soldenia.stub.backend.BackendServer.Req.required;
import static com.soldenia.stub.backend.BackendServer.Req.str;

/** Each handler answers from the state and the request; field names are the app's entity fields. */
class BackendRoutes {

    private static final String CHAT = "/cloud/chat/api/v1/group_operation";
    private final BackendServer server;
    private final BackendState s;

    BackendRoutes(BackendServer server) {
        this.server = server;
        this.s = server.state;
    }

    void register() {
        contacts();
        groups();
        orders("/cloud/consultation/api/v1/consultation", false);
        orders("/cloud/remote/api/v1/remote", true);
        messages();
        base();
    }

    // ---- ContractsApi

    private void contacts() {
        server.on("POST", "/doctor/api/v1/communication/select_hosfriend", r -> {
            Doctor me = s.doctor(r.need("loginUserId"));
            String dept = r.q("hosDeptId");
            JsonArray out = new JsonArray();
            for (Doctor d : s.doctors) {
                if (d.id != me.id && d.hospitalId == me.hospitalId && (dept.isEmpty() || dept.equals(d.deptId + ""))
                        && d.name.contains(r.q("doctorName"))) {
                    out.add(obj("doctorId", d.id, "displayName", d.name, "headImageUrl", d.headPortrait, "hospitalId", d.hospitalId,
                            "profession", d.profession, "phone", d.phone, "hosName", s.hosName(d), "hospitalDeptName", s.deptName(d)));
                }
            }
            return out;
        });
        server.on("POST", "/cloud/doctoruser/communication/select_friend", r -> {
            JsonArray out = new JsonArray();
            for (Doctor d : s.friendsOf(s.doctor(r.need("loginUserId")).id)) {
                if (d.name.contains(r.q("friendName"))) out.add(friend(d));
            }
            return out;
        });
        server.on("POST", "/cloud/doctoruser/relation/getapplylist", r -> {
            Doctor me = s.doctor(r.need("loginUserId"));
            JsonArray out = new JsonArray();
            for (int i = s.applies.size() - 1; i >= 0; i--) {
                Apply a = s.applies.get(i);
                if (a.fromId != me.id && a.toId != me.id) continue;
                Doctor other = s.doctor((a.fromId == me.id ? a.toId : a.fromId) + "");
                out.add(obj("uuid", a.uuid, "headImageUrl", other.headPortrait, "displayName", other.name,
                        "regHospitalName", s.hosName(other), "hospitalDeptName", s.deptName(other),
                        "type", a.fromId == me.id ? 1 : 2, "status", a.status));
            }
            return out;
        });
        server.on("POST", "/cloud/doctorbasedata/doctor/list/fuzzy", r -> {
            JsonObject b = r.json();
            String key = required("searchParam", str(b, "searchParam"));
            String me = str(b, "doctorId");
            JsonArray out = new JsonArray();
            for (Doctor d : s.doctors) {
                if ((d.id + "").equals(me)) continue;
                if (d.name.contains(key) || d.phone.contains(key) || s.hosName(d).contains(key) || s.deptName(d).contains(key)) {
                    out.add(obj("doctorId", d.id, "name", d.name, "headPortrait", d.headPortrait, "hospitalId", d.hospitalId,
                            "hospitalDeptId", d.deptId, "regHospitalName", s.hosName(d), "hospitalDeptName", s.deptName(d)));
                }
            }
            return out;
        });
        server.on("POST", "/cloud/doctoruser/relation/apply", r -> {
            JsonObject b = r.json();
            Doctor from = s.doctor(required("loginUserId", str(b, "loginUserId")));
            Doctor to = s.doctor(required("toUserId", str(b, "toUserId")));
            if (from.id == to.id) throw new Refused(409, "不能添加自己为好友");
            if (s.isFriend(from.id, to.id)) throw new Refused(409, "已经是好友");
            for (Apply a : s.applies) {
                if (a.status == 0 && a.fromId == from.id && a.toId == to.id) {
                    a.message = str(b, "message");
                    return a.uuid;
                }
            }
            Apply a = new Apply();
            a.uuid = s.newId("apply");
            a.fromId = from.id;
            a.toId = to.id;
            a.message = str(b, "message");
            a.createTime = BackendState.now();
            s.applies.add(a);
            return a.uuid;
        });
        server.on("POST", "/cloud/doctoruser/relation/agreeapply", r -> {
            Apply a = pending(r.need("requsetId"));
            a.status = 1;
            if (!s.isFriend(a.fromId, a.toId)) s.friends.add(new int[]{a.fromId, a.toId});
            return null;
        });
        server.on("POST", "/cloud/doctoruser/relation/deleteApply", r -> {
            pending(r.need("requsetId")).status = 2;
            return null;
        });
        server.on("POST", "/cloud/doctoruser/relation/deleteFriend", r -> {
            int me = s.doctor(r.need("loginUserId")).id;
            int other = s.doctor(r.need("doctorId")).id;
            if (!s.isFriend(me, other)) throw new Refused(409, "不是好友");
            s.friends.removeIf(f -> (f[0] == me && f[1] == other) || (f[0] == other && f[1] == me));
            return null;
        });
        server.on("POST", "/cloud/doctoruser/communication/recommend", r -> {
            JsonObject b = r.json();
            Doctor me = s.doctor(required("loginUserId", str(b, "loginUserId")));
            List<String> phones = new ArrayList<>();
            if (b.has("phones") && b.get("phones").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("phones")) phones.add(e.getAsString().replaceAll("[^0-9]", ""));
            }
            // the doctors among the given phone numbers, else the same hospital's; never self or friends
            JsonArray out = new JsonArray();
            for (Doctor d : s.doctors) {
                if (d.id == me.id || s.isFriend(me.id, d.id)) continue;
                if (phones.isEmpty() ? d.hospitalId == me.hospitalId : phones.contains(d.phone)) out.add(friend(d));
            }
            return out;
        });
    }

    private Apply pending(String uuid) {
        Apply a = s.apply(uuid);
        if (a.status != 0) throw new Refused(409, "申请已处理");
        return a;
    }

    private JsonObject friend(Doctor d) {
        return obj("doctorId", d.id, "displayName", d.name, "headImageUrl", d.headPortrait, "hospitalId", d.hospitalId,
                "profession", d.profession, "phone", d.phone, "hosName", s.hosName(d),
                "hospitalDeptName", s.deptName(d), "rongCloudId", d.rongCloudId, "hospitalDeptId", d.deptId,
                "registerMobile", d.phone, "regHospitalName", s.hosName(d), "stdSecondDeptName", s.deptName(d));
    }

    // ---- groups (ContractsApi.reqGroupList, ImMsgApi group calls, the batch syncs)

    private void groups() {
        server.on("POST", CHAT + "/getgrouplist", r -> {
            int me = s.doctor(r.need("loginUserId")).id;
            JsonArray out = new JsonArray();
            for (Group g : s.groups) {
                if (g.members.contains(me)) out.add(obj("groupUuid", g.uuid, "groupName", g.name, "logoUrl", g.logo));
            }
            return out;
        });
        server.on("POST", CHAT + "/create", r -> {
            JsonObject b = r.json();
            Doctor owner = s.doctor(required("loginUserId", str(b, "loginUserId")));
            Group g = new Group();
            g.uuid = s.newId("grp");
            g.name = required("name", str(b, "name"));
            g.logo = "/files/" + g.uuid + ".png";
            g.ownerId = owner.id;
            g.groupType = b.has("groupType") ? b.get("groupType").getAsInt() : 0;
            g.members.add(owner.id);
            addMembers(g, b);
            s.groups.add(g);
            return g.uuid;
        });
        server.on("GET", CHAT + "/group/{groupId}", r -> {
            Group g = s.group(r.var(0));
            return obj("groupName", g.name, "logoUrl", g.logo);
        });
        server.on("GET", CHAT + "/{groupId}", r -> {
            JsonArray out = new JsonArray();
            for (int id : s.group(r.var(0)).members) out.add(member(s.doctor(id + "")));
            return out;
        });
        server.on("GET", CHAT + "/getGroupMembers", r -> {
            Group g = s.group(r.need("groupId"));
            int me = s.doctor(r.need("doctorId")).id;
            List<Doctor> found = new ArrayList<>();
            for (int id : g.members) {
                Doctor d = s.doctor(id + "");
                if (d.name.contains(r.q("searchName"))) found.add(d);
            }
            JsonArray page = new JsonArray();
            for (Doctor d : page(found, r.qInt("page", 1), r.qInt("size", 20))) page.add(member(d));
            return obj("pageData", page, "role", g.ownerId == me ? 1 : g.members.contains(me) ? 2 : 0);
        });
        server.on("POST", CHAT + "/dismiss", r -> {
            JsonObject b = r.json();
            Group g = s.group(required("groupId", str(b, "groupId")));
            for (String id : userIds(b)) {
                if (!id.equals(g.ownerId + "")) throw new Refused(403, "只有群主可以解散群组");
            }
            s.groups.remove(g);
            return null;
        });
        server.on("POST", CHAT + "/quit", r -> {
            JsonObject b = r.json();
            Group g = s.group(required("groupId", str(b, "groupId")));
            for (String id : userIds(b)) {
                Integer d = s.doctor(id).id;
                if (!g.members.remove(d)) throw new Refused(409, "不是群成员: " + id);
            }
            // the group goes with its last member; an owner who leaves hands over to the next member
            if (g.members.isEmpty()) s.groups.remove(g);
            else if (!g.members.contains(g.ownerId)) g.ownerId = g.members.get(0);
            return null;
        });
        server.on("POST", CHAT + "/join", r -> {
            JsonObject b = r.json();
            addMembers(s.group(required("groupId", str(b, "groupId"))), b);
            return null;
        });
        server.on("POST", CHAT + "/update", r -> {
            Group g = s.group(r.need("groupId"));
            // an empty name or logo leaves it as it is (icon change / rename)
            if (r.q("name").isEmpty() && r.q("logo").isEmpty()) throw new Refused(400, "name和logo不能都为空");
            if (!r.q("name").isEmpty()) g.name = r.q("name");
            if (!r.q("logo").isEmpty()) g.logo = r.q("logo");
            return null;
        });
        server.on("POST", "/doctor/relation/batch/member/sync", r -> {
            JsonArray out = new JsonArray();
            for (String id : uuids(r)) {
                Doctor d = s.doctorByRong(id);
                if (d != null) {
                    out.add(obj("rongUserId", d.rongCloudId, "userId", d.id, "userType", d.userType, "name", d.name,
                            "headImageUrl", d.headPortrait, "hosName", s.hosName(d), "depName", s.deptName(d),
                            "duty", d.profession, "mobileNumber", d.phone));
                }
            }
            return out;
        });
        server.on("POST", "/doctor/relation/batch/group/sync", r -> {
            JsonArray out = new JsonArray();
            for (String id : uuids(r)) {
                for (Group g : s.groups) if (g.uuid.equals(id)) out.add(obj("code", g.uuid, "value", g.name, "extend", g.logo));
            }
            return out;
        });
        server.on("POST", "/doctor/relation/group/list", r -> {
            JsonObject b = r.json();
            int me = s.doctor(required("id", str(b, "id"))).id;
            List<Group> mine = new ArrayList<>();
            for (Group g : s.groups) if (g.members.contains(me)) mine.add(g);
            JsonArray out = new JsonArray();
            for (Group g : page(mine, b.has("pageIndex") ? b.get("pageIndex").getAsInt() : 1, b.has("pageSize") ? b.get("pageSize").getAsInt() : 20)) {
                out.add(obj("id", g.uuid, "name", g.name, "image", g.logo));
            }
            return out;
        });
    }

    private void addMembers(Group g, JsonObject b) {
        for (String id : userIds(b)) {
            int d = s.doctor(id).id;
            if (!g.members.contains(d)) g.members.add(d);
        }
    }

    private static List<String> userIds(JsonObject b) {
        List<String> ids = new ArrayList<>();
        if (b.has("rongCloudUserIdVoList") && b.get("rongCloudUserIdVoList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("rongCloudUserIdVoList")) ids.add(required("userId", str(e.getAsJsonObject(), "userId")));
        }
        if (ids.isEmpty()) throw new Refused(400, "rongCloudUserIdVoList不能为空");
        return ids;
    }

    private static List<String> uuids(Req r) {
        List<String> ids = new ArrayList<>();
        JsonObject b = r.json();
        if (b.has("data") && b.get("data").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("data")) ids.add(str(e.getAsJsonObject(), "uuid"));
        }
        return ids;
    }

    private JsonObject member(Doctor d) {
        return obj("doctorId", d.id + "", "displayName", d.name, "headImageUrl", d.headPortrait, "rongCloudId", d.rongCloudId);
    }

    // ---- consultation and remote-clinic orders (ImMsgApi, v2/ImMsgApi, clc/ClcMsgOrderApi)

    private void orders(String base, boolean clinic) {
        // the consultation list, detail, start and the first accept path lack the /cloud prefix
        String old = clinic ? base : "/consultation/api/v1/consultation";
        String report = clinic ? base : base + "/report";
        server.on("POST", report + "/query_orderDetailEditionTwoDto", r -> consultation(s.order(r.need("orderViewId"), clinic)));
        server.on("POST", report + "/query_orderDetail", r -> detail(s.order(r.need("orderViewId"), clinic)));
        server.on("GET", old + "/query_app_consultation_list_by_doctor_id", r -> orderList(r, clinic));
        server.on("POST", old + "/startConsultation", r -> {
            Order o = s.order(r.need("orderId"), clinic);
            if (o.status != 20 && o.status != 30) throw new Refused(409, "订单状态不能开始: " + o.status);
            o.status = 30;
            if (empty(o.beginTime)) o.beginTime = BackendState.now();
            return null;
        });
        server.on("POST", base + "/finishConsultaion", r -> {
            Order o = s.order(r.need("orderId"), clinic);
            String user = r.need("userId");
            if (!user.equals(o.doctorId + "") && !user.equals(o.expertId + "")) throw new Refused(403, "不是该订单的医生");
            if (o.status != 30) throw new Refused(409, "订单状态不能结束: " + o.status);
            o.status = 40;
            o.finishTime = BackendState.now();
            return null;
        });
        if (!clinic) {
            BackendServer.Handler accept = r -> {
                Order o = s.order(r.need("orderId"), false);
                if (o.status != 20) throw new Refused(409, "订单状态不能接诊: " + o.status);
                o.status = 30;
                o.acceptTime = BackendState.now();
                return null;
            };
            server.on("GET", old + "/accept/tuWen_expertAccept", accept);
            server.on("GET", base + "/accept/tuWen_expertAccept", accept);
            server.on("GET", old + "/query_patientInfo_list", r -> {
                int doc = s.doctor(r.need("doctorId")).id;
                List<Order> found = new ArrayList<>();
                for (Order o : newestFirst()) if (!BackendState.isClinic(o) && o.doctorId == doc && o.status == 20) found.add(o);
                JsonArray out = new JsonArray();
                for (Order o : page(found, r.qInt("pageIndex", 1), r.qInt("pageSize", 10))) {
                    Patient p = s.patient(o.patientId);
                    out.add(obj("patId", p.id, "patientName", p.name, "patientSex", p.gender, "patientAge", p.age,
                            "patIdCard", p.idCard, "patientTel", p.mobile, "patCaseMainSuit", o.mainSuit,
                            "patCreateTime", o.createTime, "orderId", o.id, "caseAttachmentList", attachments(o)));
                }
                return out;
            });
        }
    }

    private JsonArray orderList(Req r, boolean clinic) {
        int doc = s.doctor(r.need("doctorId")).id;
        int sponsor = r.qInt("isSponsor", -1);
        int status = r.qInt("status", 0);
        List<Order> found = new ArrayList<>();
        for (Order o : newestFirst()) {
            if (BackendState.isClinic(o) != clinic) continue;
            // isSponsor 1: the doctor applied; 0: the doctor is the invited expert; else either
            boolean mine = sponsor == 1 ? o.doctorId == doc : sponsor == 0 ? o.expertId == doc : o.doctorId == doc || o.expertId == doc;
            // status 6 is the list's code for new applications (waiting, 20); 0 or less: all
            boolean st = status <= 0 || o.status == (status == 6 ? 20 : status);
            if (mine && st) found.add(o);
        }
        JsonArray out = new JsonArray();
        for (Order o : page(found, r.qInt("pageIndex", 1), r.qInt("pageSize", 10))) {
            Patient p = s.patient(o.patientId);
            out.add(obj("applicationChannal", o.channel, "docName", s.doctor(o.doctorId + "").name,
                    "expertName", s.doctor(o.expertId + "").name, "groupId", o.groupId,
                    "orderCreateTimeStr", minutes(o.createTime), "orderType", o.type, "orderViewId", o.viewId,
                    "patientAge", p.age, "patientName", p.name, "patientSex", p.gender));
        }
        return out;
    }

    private List<Order> newestFirst() {
        List<Order> all = new ArrayList<>(s.orders);
        all.sort(Comparator.comparing((Order o) -> o.createTime).reversed());
        return all;
    }

    private JsonObject consultation(Order o) {
        Doctor doc = s.doctor(o.doctorId + "");
        Doctor exp = s.doctor(o.expertId + "");
        Patient p = s.patient(o.patientId);
        JsonObject c = obj("id", o.id, "viewId", o.viewId, "type", o.type, "status", o.status,
                "acceptTime", o.acceptTime, "beginTime", o.beginTime, "finishTime", o.finishTime,
                "consultationDate", o.consultationDate, "consultationTime", o.consultationTime,
                "doctorName", doc.name, "doctorHosName", s.hosName(doc), "doctorDepName", s.deptName(doc),
                "expertId", exp.id, "expertName", exp.name, "expertHosName", s.hosName(exp), "expertDeptName", s.deptName(exp),
                "patientName", p.name, "patientPhone", p.mobile);
        return obj("orderId", o.id, "expertHosName", s.hosName(exp), "consultationEntity", c,
                "patientCaseInfoDTO", obj("mainSuit", o.mainSuit, "presentHistory", o.presentHistory, "pastHistory", o.pastHistory,
                        "familyHistory", o.familyHistory, "medicationHistory", o.medicationHistory,
                        "primaryDiagno", o.primaryDiagno, "consultAim", o.consultAim),
                "patientInfoDTO", obj("id", p.id, "name", p.name, "displayName", p.name, "age", p.age, "gender", p.gender,
                        "idCard", p.idCard, "mobileNumber", p.mobile),
                "doctorDetailInfoEntity", obj("id", doc.id, "name", doc.name, "headPortrait", doc.headPortrait,
                        "contactMobile", doc.phone, "hospitalDeptName", s.deptName(doc)),
                "expertDetailInfoEntity", obj("id", exp.id, "name", exp.name, "headPortrait", exp.headPortrait,
                        "contactMobile", exp.phone, "hospitalId", exp.hospitalId, "hospitalDeptId", exp.deptId,
                        "hospitalDeptName", s.deptName(exp), "profession", exp.profession, "professionCode", exp.professionCode),
                "consultationReportEntity", obj("signature", o.signature, "photoReport", o.photoReport, "treatPlan", o.treatPlan),
                "caseAttachmentList", attachments(o));
    }

    private JsonObject detail(Order o) {
        Doctor doc = s.doctor(o.doctorId + "");
        Doctor exp = s.doctor(o.expertId + "");
        Patient p = s.patient(o.patientId);
        return obj("orderId", o.id, "orderViewId", o.viewId, "orderType", o.type, "orderApplicationChannels", o.channel,
                "groupId", o.groupId, "orderCreateTimeStr", minutes(o.createTime), "consulation", true,
                "docId", doc.id, "docName", doc.name, "docTel", doc.phone,
                "expertId", exp.id, "expertName", exp.name, "expertTel", exp.phone, "expertHosName", s.hosName(exp),
                "expertHospId", exp.hospitalId, "expertDepId", exp.deptId, "expertDepName", s.deptName(exp),
                "expertProfession", exp.profession, "expertProfessionCode", exp.professionCode,
                "patientId", p.id, "patientName", p.name, "patientSex", p.gender, "patientAge", p.age,
                "patIdCard", p.idCard, "patientTel", p.mobile, "patCaseMainSuit", o.mainSuit,
                "presentHistory", o.presentHistory, "pastHistory", o.pastHistory, "patCaseFamilyHistory", o.familyHistory,
                "patCaseMedicationHistory", o.medicationHistory, "patPrimaryDiagno", o.primaryDiagno,
                "patCaseConsultAim", o.consultAim, "consultAim", o.consultAim, "caseAttachmentList", attachments(o));
    }

    private static JsonArray attachments(Order o) {
        JsonArray out = new JsonArray();
        for (String url : o.attachments) out.add(obj("url", url));
        return out;
    }

    // ---- hospital notices, the push centre, doctor info by IM id

    private void messages() {
        server.on("GET", "/hospital/api/v1/hospital_notice/get_hospital_doctor_notice", r -> {
            String hos = r.need("hospitalId");
            List<Notice> found = new ArrayList<>();
            for (Notice n : s.notices) if (hos.equals(n.hospitalId + "")) found.add(n);
            found.sort(Comparator.comparingLong((Notice n) -> n.createTime).reversed());
            JsonArray out = new JsonArray();
            for (Notice n : found) out.add(obj("id", n.id, "title", n.title, "content", n.content, "createTime", n.createTime));
            return out;
        });
        server.on("POST", "/ehospital-doctor/pushcenter/getumrecord", r -> {
            JsonObject b = r.json();
            String user = required("userId", str(b, "userId"));
            String section = required("sectionCode", str(b, "sectionCode"));
            List<Push> found = new ArrayList<>();
            for (Push p : s.pushes) {
                // ALL_MSG_D: every section but the service packages, which have their own list
                boolean sec = section.equals("ALL_MSG_D") ? !"servicePkg".equals(p.sectionCode) : section.equals(p.sectionCode);
                if (user.equals(p.doctorId + "") && sec) found.add(p);
            }
            found.sort(Comparator.comparingLong((Push p) -> p.sendTime).reversed());
            int pageNum = b.has("pageNum") ? b.get("pageNum").getAsInt() : 0;
            JsonArray msgs = new JsonArray();
            for (Push p : page(found, pageNum + 1, b.has("pageSize") ? b.get("pageSize").getAsInt() : 10)) {
                JsonObject extra = new JsonObject();
                for (Map.Entry<String, String> e : p.extra.entrySet()) extra.addProperty(e.getKey(), e.getValue());
                msgs.add(obj("title", p.title, "content", p.content, "sendTime", p.sendTime + "", "extraStr", extra.toString(),
                        "pushOrderEntity", obj("pushCode", p.extra.get("pushCode"), "orderViewId", p.extra.get("orderViewId"))));
            }
            JsonArray out = new JsonArray();
            out.add(obj("msgList", msgs));
            return out;
        });
        server.on("GET", "/cloud/chat/api/v1/user_rong_token_association/get_doctor_info_by_rong_cloud_id", r -> {
            Doctor d = s.doctorByRong(r.need("rongCloudId"));
            if (d == null) throw new Refused(404, "用户不存在: " + r.q("rongCloudId"));
            return obj("id", d.id, "name", d.name, "headPortrait", d.headPortrait, "registerMobile", d.phone,
                    "profession", d.profession, "hospitalDeptId", d.deptId, "hospitalDeptName", s.deptName(d));
        });
    }

    // ---- the base library's calls (Api.BYH_*, Api.PUSH_RECORD_*) and the sign-in

    private void base() {
        server.on("POST", "/cloud/doctoruser/user/login", r -> {
            JsonObject b = r.json();
            String phone = str(b, "phone");
            if (phone.isEmpty()) return login(s.doctor(required("phone或doctorId", str(b, "doctorId"))), true);
            for (Doctor d : s.doctors) if (d.phone.equals(phone)) return login(d, true);
            throw new Refused(404, "手机号未注册: " + phone);
        });
        server.on("GET", "/cloud/doctoruser/user/get_native_user_info", r -> login(s.doctor(r.need("loginUserId")), false));
        server.on("GET", "/cloud/doctoruser/doctor/get_expert_card", r -> {
            Doctor me = s.doctor(r.need("loginUserId"));
            Doctor d = s.doctor(r.need("doctorId"));
            JsonObject card = obj("doctorId", d.id, "name", d.name, "headPortrait", d.headPortrait, "hospitalId", d.hospitalId,
                    "hospitalDeptId", d.deptId + "", "hospitalDeptName", s.deptName(d), "regHospitalName", s.hosName(d),
                    "registerMobile", d.phone);
            return obj("isfriend", s.isFriend(me.id, d.id) ? 1 : 0, "detailsInfoVO", card,
                    "registerInfoVO", obj("rongCloudId", d.rongCloudId));
        });
        server.on("GET", "/cloud/doctorbasedata/hospital_department/menu_list", r -> {
            String hos = r.q("hospitalId");
            Hospital h = s.hospital(hos.isEmpty() ? s.doctor(r.need("doctorId")).hospitalId : Integer.parseInt(hos));
            if (h == null) throw new Refused(404, "医院不存在: " + hos);
            Map<String, JsonArray> byGroup = new LinkedHashMap<>();
            for (Dept d : h.depts) {
                if (!byGroup.containsKey(d.group)) byGroup.put(d.group, new JsonArray());
                byGroup.get(d.group).add(obj("id", d.id, "name", d.name));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byGroup.entrySet()) {
                out.add(obj("displayName", e.getKey(), "status", 0, "hospitalDepartmentList", e.getValue()));
            }
            return out;
        });
        server.on("POST", "/cloud/file/upload", r -> {
            return obj("url", "http://" + r.host + "/files/" + server.upload(r));
        });
        server.on("GET", "/files/{name}", r -> {
            byte[] f = server.files.get(r.var(0));
            if (f == null) throw new Refused(404, "文件不存在: " + r.var(0));
            return f;
        });
        server.on("GET", "/ehospital-doctor/pushcenter/push_record_list", r -> {
            int me = s.doctor(r.need("userId")).id;
            int type = r.qInt("pushType", -1);
            List<Push> found = new ArrayList<>();
            for (Push p : s.pushes) if (p.doctorId == me && (type == -1 || p.pushType == type)) found.add(p);
            return pushRows(found);
        });
        server.on("POST", "/ehospital-doctor/pushcenter/push_record_read", r -> {
            int me = s.doctor(r.need("userId")).id;
            String type = r.need("businessType");
            List<Push> found = new ArrayList<>();
            for (Push p : s.pushes) {
                if (p.doctorId == me && type.equals(p.businessType)) {
                    p.isRead = 1;
                    found.add(p);
                }
            }
            return pushRows(found);
        });
    }

    /** LoginSuccess; the sign-in adds an IM token */
    private JsonObject login(Doctor d, boolean token) {
        JsonObject o = obj("doctorId", d.id, "userId", d.id + "", "accountId", d.phone, "hospitalId", d.hospitalId,
                "acountStatus", d.acountStatus, "name", d.name, "mobileNumber", d.phone, "rongCloudId", d.rongCloudId,
                "userType", d.userType, "userInfoVO", obj("headPortrait", d.headPortrait, "hospitalDeptId", d.deptId,
                        "hospitalDeptName", s.deptName(d), "hospitalId", d.hospitalId + "", "hospitalName", s.hosName(d),
                        "name", d.name, "registerMobile", d.phone));
        if (token) {
            try {
                o.addProperty("rongCloudToken", ImServer.getInstance().issueToken(d.rongCloudId));
            } catch (Throwable e) {
                // run on its own (no Android runtime): the IM server lives in the app's process, no token
                System.out.println("no IM token: " + e);
            }
        }
        return o;
    }

    /** online push rows, oldest first */
    private static JsonArray pushRows(List<Push> found) {
        found.sort(Comparator.comparingLong((Push p) -> p.sendTime));
        JsonArray out = new JsonArray();
        for (Push p : found) out.add(obj("businessType", p.businessType, "content", p.content, "isRead", p.isRead));
        return out;
    }

    // ---- helpers

    /** 1-based page of a list */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String minutes(String time) {
        return time == null || time.length() < 16 ? time : time.substring(0, 16);
    }

    /** a JSON object from key, value pairs; null values are left out */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }
}
