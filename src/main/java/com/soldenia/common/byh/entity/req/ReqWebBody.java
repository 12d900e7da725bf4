package com.soldenia.common.byh.entity.req;

/**
 * Doctor search request.
 */
public class ReqWebBody {
    private String doctorId;
    private String searchParam;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }
}
