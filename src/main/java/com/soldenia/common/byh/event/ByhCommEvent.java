package com.soldenia.common.byh.event;

import java.io.Serializable;
import java.util.List;

/**
 * EventBus events shared by the screens.
 */
public class ByhCommEvent {

    public static class AgreeAddFriend {
    }

    public static class AgreeOkEvent {
    }

    public static class DelMembersOk {
    }

    public static class ExitAppOk {
    }

    public static class FinishConsuEvent {
    }

    public static class FinishPageEvent {
    }

    public static class ImConnectOkEvent {
    }

    public static class NoDealWithTempEvent {
    }

    public static class PatientDetailEvent {
    }

    public static class ShowMainBarEvent {
    }

    public static class UpdateNoticeList {
    }

    /**
     * true: the report is written (open it to read), false: fill it in.
     */
    public static class ClickPreEvent {
        private final boolean hasPresentation;

        public ClickPreEvent(boolean hasPresentation) {
            this.hasPresentation = hasPresentation;
        }

        public boolean hasPresentation() {
            return hasPresentation;
        }
    }

    public static class ModifyGroupNameOk {
        private final String groupName;

        public ModifyGroupNameOk(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupName() {
            return groupName;
        }
    }

    public static class UnReadMsgEvent {
        private final int count;

        public UnReadMsgEvent(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * targetId: IM id of a removed friend, its conversation is deleted.
     */
    public static class UpdateFriendsListEvent {
        private String targetId;

        public UpdateFriendsListEvent() {
        }

        public UpdateFriendsListEvent(String targetId) {
            this.targetId = targetId;
        }

        public String getTargetId() {
            return targetId;
        }
    }

    /**
     * IM_CHATIN: a chat screen is in front, IM_EXTRA: refresh the group cache.
     */
    public static class UpdateGroupName {
        public static final int IM_CHATIN = 1;
        public static final int IM_EXTRA = 2;
        private final String groupId;
        private final int type;

        public UpdateGroupName(String groupId, int type) {
            this.groupId = groupId;
            this.type = type;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Local paths of the picked photos.
     */
    public static class UploadImg {
        private final List<String> photoInfoList;

        public UploadImg(List<String> photoInfoList) {
            this.photoInfoList = photoInfoList;
        }

        public List<String> getPhotoInfoList() {
            return photoInfoList;
        }
    }

    public static class InviteExpOkEvent implements Serializable {
        private String orderId;
        private String expertId;
        private String suit;
        private String patientName;
        private String patientAge;
        private String patientSex;
        private String doctorName;
        private String doctorHosName;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getExpertId() {
            return expertId;
        }

        public void setExpertId(String expertId) {
            this.expertId = expertId;
        }

        public String getSuit() {
            return suit;
        }

        public void setSuit(String suit) {
            this.suit = suit;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorHosName() {
            return doctorHosName;
        }

        public void setDoctorHosName(String doctorHosName) {
            this.doctorHosName = doctorHosName;
        }
    }
}
