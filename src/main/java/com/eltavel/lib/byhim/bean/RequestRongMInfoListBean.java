/*
 * Wraps a list of RequestRongMInfoBean entries in a serializable holder whose single data field is
 * set and returned by reference.
 */
package com.eltavel.lib.byhim.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestRongMInfoListBean implements Serializable {

    /**
     * Null until setData runs; toString then prints data=null.
     */
    private ArrayList<RequestRongMInfoBean> data;

    public ArrayList<RequestRongMInfoBean> getData() {
        return data;
    }

    public void setData(ArrayList<RequestRongMInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RequestRongMInfoListBean{" +
                "data=" + data +
                '}';
    }
}
