package com.soldenia.doctor.libdata.http.api;

/**
 * Backend address and the paths of the OkHttpUtils and base-library requests.
 */
public class Api {
    /** Patient chat order type (patient side, RongChatExtraBean.isPatient). */
    public static final int ORDER_TYPE_PATIENTCHAT = 8;

    /** IM user ids to name, avatar and type. */
    public static final String DOCTOR_RELATION_BATCH_MEMBER_SYNC = "/doctor/relation/batch/member/sync";
    /** IM group ids to name and image. */
    public static final String DOCTOR_RELATION_BATCH_GROUP_SYNC = "/doctor/relation/batch/group/sync";

    /** Push rows of a user by push type (GET userId, pushType). */
    public static final String PUSH_RECORD_LIST = "/ehospital-doctor/pushcenter/push_record_list";
    /** Marks a user's pushes of one business type read (POST userId, businessType); answers those rows. */
    public static final String PUSH_RECORD_READ = "/ehospital-doctor/pushcenter/push_record_read";
    public static final String BYH_NATIVE_USER_INFO = "/cloud/doctoruser/user/get_native_user_info"; // The signed-in doctor's profile (GET loginUserId).
    public static final String BYH_EXPERT_CARD = "/cloud/doctoruser/doctor/get_expert_card"; // A doctor's card as seen by the signed-in doctor, with isfriend (GET loginUserId, doctorId).
    public static final String BYH_HOS_DEPARTMENT_LIST = "/cloud/doctorbasedata/hospital_department/menu_list"; // A hospital's department groups with their departments (GET hospitalId, doctorId).
    public static final String BYH_UPLOAD_FILE = "/cloud/file/upload"; // Upload of one file, multipart part "file"; answers {"url"}.

    /** The backend's base URL: system property byh.baseUrl, loopback by default. */
    public static String baseUrl() {
        return System.getProperty("byh.baseUrl", "http://127.0.0.1:8080/");
    }
}
