package com.soldenia.common.byh.service;

import java.io.Serializable;

/**
 * Paged group-member query.
 */
public class GroupReqData implements Serializable {
    private final String groupId;
    private final String doctorId;
    private final int page;
    private final int size;
    private final String searchName;

    public GroupReqData(String groupId, String doctorId, int page, int size, String searchName) {
        this.groupId = groupId;
        this.doctorId = doctorId;
        this.page = page;
        this.size = size;
        this.searchName = searchName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getSearchName() {
        return searchName;
    }
}
