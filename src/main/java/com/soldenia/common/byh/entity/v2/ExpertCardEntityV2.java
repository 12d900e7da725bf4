package com.soldenia.common.byh.entity.v2;

import java.io.Serializable;

/**
 * Expert card: the doctor profile and the IM registration.
 */
public class ExpertCardEntityV2 implements Serializable {
    private DetailsInfoVOBean detailsInfoVO;
    private RegisterInfoVOBean registerInfoVO;

    public DetailsInfoVOBean getDetailsInfoVO() {
        return detailsInfoVO;
    }

    public RegisterInfoVOBean getRegisterInfoVO() {
        return registerInfoVO;
    }

    public static class DetailsInfoVOBean implements Serializable {
        private int doctorId;
        private String headPortrait;
        private String hospitalDeptId;
        private String hospitalDeptName;
        private long hospitalId;
        private String name;
        private String regHospitalName;
        private String registerMobile;

        public int getDoctorId() {
            return doctorId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getHospitalDeptId() {
            return hospitalDeptId;
        }

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public String getName() {
            return name;
        }

        public String getRegHospitalName() {
            return regHospitalName;
        }

        public String getRegisterMobile() {
            return registerMobile;
        }
    }

    public static class RegisterInfoVOBean implements Serializable {
        private String rongCloudId;

        public String getRongCloudId() {
            return rongCloudId;
        }
    }
}
