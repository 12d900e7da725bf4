package com.soldenia.common.base;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every backend answer: {"code":200,"msg":"...","data":...}; code 200 is success.
 */
public class ResponseBody<T> {
    private String code;
    private String msg;
    @SerializedName(value = "data", alternate = {"result"})
    private T data;

    public ResponseBody() {
    }

    /** null when the code is missing or not a number (e.g. "null"). */
    public Integer getCode() {
        try {
            return code == null ? null : Integer.valueOf(code.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** The payload, same as getData(). */
    public T getResult() {
        return data;
    }
}
