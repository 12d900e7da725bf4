/*
 * Holds six String fields for one record with plain getters and setters; nothing is parsed or
 * checked, so every value stays the text it was set to.
 */
package com.eltavel.lib.byhim.bean;

public class PrediaDescEntity {
    private String pDiaDesc;
    private String pDiaName;
    private String pDiaSex;
    /**
     * Age is text, so no numeric range applies and any String, including null, is accepted.
     */
    private String pDiaAge;
    private String pDiaTime;
    private String pDiaTimeChieCom;

    /**
     * Accessor names keep the lowercase p after get or set, matching each field name exactly.
     */
    public String getpDiaDesc() {
        return pDiaDesc;
    }

    public void setpDiaDesc(String pDiaDesc) {
        this.pDiaDesc = pDiaDesc;
    }

    public String getpDiaName() {
        return pDiaName;
    }

    public void setpDiaName(String pDiaName) {
        this.pDiaName = pDiaName;
    }

    public String getpDiaSex() {
        return pDiaSex;
    }

    public void setpDiaSex(String pDiaSex) {
        this.pDiaSex = pDiaSex;
    }

    public String getpDiaAge() {
        return pDiaAge;
    }

    public void setpDiaAge(String pDiaAge) {
        this.pDiaAge = pDiaAge;
    }

    public String getpDiaTime() {
        return pDiaTime;
    }

    public void setpDiaTime(String pDiaTime) {
        this.pDiaTime = pDiaTime;
    }

    public String getpDiaTimeChieCom() {
        return pDiaTimeChieCom;
    }

    public void setpDiaTimeChieCom(String pDiaTimeChieCom) {
        this.pDiaTimeChieCom = pDiaTimeChieCom;
    }
}
