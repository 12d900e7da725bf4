package com.soldenia.common.byh.entity;

/**
 * One hospital department.
 */
public class DepartmentEntity {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
