package com.soldenia.common.byh.entity;

import java.util.List;

/**
 * A department group with its departments; status 4386 marks the synthetic "all" entry.
 */
public class MenuDepartmentList {
    private String displayName;
    private int status;
    private List<DepartmentEntity> hospitalDepartmentList;
    // selection in the filter list, not sent
    private transient boolean clicked;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DepartmentEntity> getHospitalDepartmentList() {
        return hospitalDepartmentList;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
