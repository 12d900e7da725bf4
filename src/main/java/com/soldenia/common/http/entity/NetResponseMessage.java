package com.soldenia.common.http.entity;

/**
 * Answer of an OkHttpUtils JSON request: {"code":200,"msg":"...","data":...}.
 */
public class NetResponseMessage {
    private String code;
    private String msg;
    private Object data;

    public NetResponseMessage() {
    }

    public NetResponseMessage(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
