package com.soldenia.common.byh.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Consultation record: status 20 waiting / 30 accepted / 40 finished / 50 cancelled; type 4 video, 5 picture-text, 6 remote clinic.
 */
public class ImConsulationEntity implements Serializable {
    private List<PatientDetailEntity.AttchMentEntity> caseAttachmentList;
    private ConsultationEntityBean consultationEntity;
    private ConsultationReportEntityBean consultationReportEntity;
    private DoctorDetailInfoEntityBean doctorDetailInfoEntity;
    private ExpertDetailInfoEntityBean expertDetailInfoEntity;
    private String expertHosName;
    private long orderId;
    private PatientCaseInfoDTOBean patientCaseInfoDTO;
    private PatientInfoDTOBean patientInfoDTO;

    public List<PatientDetailEntity.AttchMentEntity> getCaseAttachmentList() {
        return caseAttachmentList;
    }

    public ConsultationEntityBean getConsultationEntity() {
        return consultationEntity;
    }

    public ConsultationReportEntityBean getConsultationReportEntity() {
        return consultationReportEntity;
    }

    public DoctorDetailInfoEntityBean getDoctorDetailInfoEntity() {
        return doctorDetailInfoEntity;
    }

    public ExpertDetailInfoEntityBean getExpertDetailInfoEntity() {
        return expertDetailInfoEntity;
    }

    public String getExpertHosName() {
        return expertHosName;
    }

    public long getOrderId() {
        return orderId;
    }

    public PatientCaseInfoDTOBean getPatientCaseInfoDTO() {
        return patientCaseInfoDTO;
    }

    public PatientInfoDTOBean getPatientInfoDTO() {
        return patientInfoDTO;
    }

    public static class ConsultationEntityBean implements Serializable {
        private String acceptTime;
        private String beginTime;
        private String consultationDate;
        private String consultationTime;
        private String doctorDepName;
        private String doctorHosName;
        private String doctorName;
        private String expertDeptName;
        private String expertHosName;
        private int expertId;
        private String expertName;
        private String finishTime;
        private long id;
        private String patientName;
        private String patientPhone;
        private int status;
        private int type;
        private String viewId;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getConsultationDate() {
            return consultationDate;
        }

        public String getConsultationTime() {
            return consultationTime;
        }

        public String getDoctorDepName() {
            return doctorDepName;
        }

        public String getDoctorHosName() {
            return doctorHosName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getExpertDeptName() {
            return expertDeptName;
        }

        public String getExpertHosName() {
            return expertHosName;
        }

        public int getExpertId() {
            return expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public long getId() {
            return id;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientPhone() {
            return patientPhone;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getViewId() {
            return viewId;
        }
    }

    public static class PatientCaseInfoDTOBean implements Serializable {
        private String consultAim;
        private String familyHistory;
        private String mainSuit;
        private String medicationHistory;
        private String pastHistory;
        private String presentHistory;
        private String primaryDiagno;

        public String getConsultAim() {
            return consultAim;
        }

        public String getFamilyHistory() {
            return familyHistory;
        }

        public String getMainSuit() {
            return mainSuit;
        }

        public String getMedicationHistory() {
            return medicationHistory;
        }

        public String getPastHistory() {
            return pastHistory;
        }

        public String getPresentHistory() {
            return presentHistory;
        }

        public String getPrimaryDiagno() {
            return primaryDiagno;
        }
    }

    public static class PatientInfoDTOBean implements Serializable {
        private int age;
        private String displayName;
        private int gender;
        private int id;
        private String idCard;
        private String mobileNumber;
        private String name;

        public int getAge() {
            return age;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getName() {
            return name;
        }
    }

    public static class DoctorDetailInfoEntityBean implements Serializable {
        private String contactMobile;
        private String headPortrait;
        private String hospitalDeptName;
        private int id;
        private String name;

        public String getContactMobile() {
            return contactMobile;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ExpertDetailInfoEntityBean implements Serializable {
        private String contactMobile;
        private String headPortrait;
        private long hospitalDeptId;
        private String hospitalDeptName;
        private long hospitalId;
        private int id;
        private String name;
        private String profession;
        private String professionCode;

        public String getContactMobile() {
            return contactMobile;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public long getHospitalDeptId() {
            return hospitalDeptId;
        }

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProfession() {
            return profession;
        }

        public String getProfessionCode() {
            return professionCode;
        }
    }

    public static class ConsultationReportEntityBean implements Serializable {
        private String photoReport;
        private String signature;
        private String treatPlan;

        public String getPhotoReport() {
            return photoReport;
        }

        public String getSignature() {
            return signature;
        }

        public String getTreatPlan() {
            return treatPlan;
        }
    }
}
