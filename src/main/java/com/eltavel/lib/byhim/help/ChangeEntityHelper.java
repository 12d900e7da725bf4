/*
 * Builds a ConsulationReportItemEntity from a consultation response so a consultation can be shown
 * as a report item. Patient details, consultation order and doctor fields, and report fields are
 * copied only from whichever nested beans are present. The written flag comes from the caller's
 * boolean. Every returned item is marked as a consultation.
 */
package com.eltavel.lib.byhim.help;

import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;

public class ChangeEntityHelper {


    /**
     * One of these two codes is stored through setIsWrite, chosen by the isWritePross argument of
     * changeToReportItemEntity.
     */
    public final static int WRITED_PROSS = 1;//已填写
    public final static int NO_WRITED_PROSS = 2;//未填写

    /**
     * A null input gives null. Otherwise a new item is always returned, even when every nested
     * bean is null; such an item carries only the isWrite code and the consultation flag.
     */
    public ConsulationReportItemEntity changeToReportItemEntity(ImConsulationEntity consulationEntity, boolean isWritePross) {
        if (consulationEntity == null)
            return null;
        ImConsulationEntity.ConsultationEntityBean consultationEntityBean = consulationEntity.getConsultationEntity();
        ConsulationReportItemEntity consulationReportItemEntit = new ConsulationReportItemEntity();

        // The phone number comes from the consultation bean rather than the patient bean, so it is
        // set here only when both beans exist.
        ImConsulationEntity.PatientInfoDTOBean patient = consulationEntity.getPatientInfoDTO();
        if (patient != null) {
            consulationReportItemEntit.setPatientName(patient.getDisplayName());
            consulationReportItemEntit.setPatientSex(patient.getGender());
            consulationReportItemEntit.setPatientAge(patient.getAge());
            consulationReportItemEntit.setPatIdCard(patient.getIdCard());
            if (consultationEntityBean != null)
                consulationReportItemEntit.setPatientTel(consultationEntityBean.getPatientPhone());

        }

        // This reads the same consultation bean again. Inside this block the patient fields are
        // written a second time, so consultation data overrides what was copied above.
        ImConsulationEntity.ConsultationEntityBean consulationBean = consulationEntity.getConsultationEntity();
        if (consulationBean != null) {
            consulationReportItemEntit.setOrderType(consulationBean.getType());
            consulationReportItemEntit.setOrderViewId(consulationBean.getViewId());
            consulationReportItemEntit.setDocHosName(consulationBean.getDoctorHosName());
            consulationReportItemEntit.setDocName(consulationBean.getDoctorName());
            consulationReportItemEntit.setDocDepName(consulationBean.getDoctorDepName());
            consulationReportItemEntit.setExpertHosName(consulationBean.getExpertHosName());
            consulationReportItemEntit.setExpertDepName(consulationBean.getExpertDeptName());
            consulationReportItemEntit.setExpertName(consulationBean.getExpertName());
            consulationReportItemEntit.setExpertId(consulationBean.getExpertId());
            // Concatenating with an empty string turns the begin time into text whatever its type.
            // The finish time is passed through unchanged.
            consulationReportItemEntit.setOrderBeginTime(consulationBean.getBeginTime() + "");
            consulationReportItemEntit.setOrderFinishTime(consulationBean.getFinishTime());
            // This overwrites the display name copied from the patient info. Whenever the
            // consultation bean exists, its patient name is the one kept.
            consulationReportItemEntit.setPatientName(consulationBean.getPatientName());
            // Signature, treatment plan and photo report are copied only when a report exists.
            // Otherwise they stay unset on the new item.
            ImConsulationEntity.ConsultationReportEntityBean reportEntityBean = consulationEntity.getConsultationReportEntity();
            if (reportEntityBean != null) {
                consulationReportItemEntit.setSignature(reportEntityBean.getSignature());
                consulationReportItemEntit.setTreatPlan(reportEntityBean.getTreatPlan());
                consulationReportItemEntit.setPhotoReport(reportEntityBean.getPhotoReport());
            }

            ImConsulationEntity.PatientInfoDTOBean patientInfo = consulationEntity.getPatientInfoDTO();
            if (patientInfo != null) {
                consulationReportItemEntit.setPatientSex(patientInfo.getGender());
                consulationReportItemEntit.setPatientAge(patientInfo.getAge());
                consulationReportItemEntit.setPatIdCard(patientInfo.getIdCard());
                consulationReportItemEntit.setPatientTel(consulationBean.getPatientPhone());
            }
        }
        // true maps to WRITED_PROSS (1) and false maps to NO_WRITED_PROSS (2).
        if (isWritePross) {
            consulationReportItemEntit.setIsWrite(ChangeEntityHelper.WRITED_PROSS);
        } else {
            consulationReportItemEntit.setIsWrite(ChangeEntityHelper.NO_WRITED_PROSS);
        }


        // This is set unconditionally, so every item built here counts as a consultation.
        consulationReportItemEntit.setConsulation(true);

        return consulationReportItemEntit;

    }
}
