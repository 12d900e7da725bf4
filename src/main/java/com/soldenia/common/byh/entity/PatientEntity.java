package com.soldenia.common.byh.entity;

import java.io.Serializable;

/**
 * Patient handed to the worktable application screens.
 */
public class PatientEntity implements Serializable {
    private int patId;
    private String patientName;
    private int patientSex;
    private int patientAge;
    private String patIdCard;
    private String patientTel;
    private String patCaseMainSuit;

    public void setPatId(int patId) {
        this.patId = patId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatIdCard(String patIdCard) {
        this.patIdCard = patIdCard;
    }

    public void setPatientTel(String patientTel) {
        this.patientTel = patientTel;
    }

    public void setPatCaseMainSuit(String patCaseMainSuit) {
        this.patCaseMainSuit = patCaseMainSuit;
    }
}
