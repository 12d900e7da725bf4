/*
 * Carries an id with paging values, built through one of three constructors; with no getters or
 * setters, the fields are fixed at construction and surface only through toString.
 */
package com.eltavel.lib.byhim.bean;

import java.io.Serializable;

public class RequestIdBodyBeanV2 implements Serializable {

    /**
     * A boxed Integer, so it stays null after the no-argument constructor, while pageIndex and
     * pageSize default to 0.
     */
    private Integer id;
    private int pageIndex;
    private int pageSize;

    public RequestIdBodyBeanV2() {}

    /**
     * Leaves pageIndex and pageSize at 0.
     */
    public RequestIdBodyBeanV2(Integer id) {
        this.id = id;
    }

    public RequestIdBodyBeanV2(Integer id, int pageIndex, int pageSize) {
        this.id = id;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "RequestIdBodyBeanV2{" +
                "id=" + id +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
