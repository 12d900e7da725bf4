package com.soldenia.common.byh.entity;

/**
 * Profile of the signed-in doctor.
 */
public class ExpertInfoEntity {

    public static class UserInfoVOBean {
        private String headPortrait;
        private long hospitalDeptId;
        private String hospitalDeptName;
        private String hospitalId;
        private String hospitalName;
        private String name;
        private String registerMobile;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public long getHospitalDeptId() {
            return hospitalDeptId;
        }

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getName() {
            return name;
        }

        public String getRegisterMobile() {
            return registerMobile;
        }
    }
}
