package com.soldenia.common.byh.event;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Account status gate: a verified account lets the click through, any other status tells the user why not.
 */
public class ClickItemStatusManager {
    public static final int STATUS_NO_LOGIN = -1;
    public static final int STATUS_UNVERIFIED = 0;
    public static final int STATUS_REVIEWING = 1;
    public static final int STATUS_VERIFIED = 2;
    public static final int STATUS_REFUSED = 3;

    private final VerClickItemDispatch mDispatch;

    public ClickItemStatusManager(VerClickItemDispatch dispatch) {
        mDispatch = dispatch;
    }

    void onStatus(int status) {
        VerClickItemDispatch.OnVerItemClickListener l = mDispatch.mListener;
        mDispatch.mListener = null;
        if (pass(status) && l != null) {
            l.onItemClickOk();
        }
    }

    static boolean pass(int status) {
        switch (status) {
            case STATUS_VERIFIED:
                return true;
            case STATUS_NO_LOGIN:
                ToastUtils.showShort("请先登录");
                return false;
            case STATUS_REVIEWING:
                ToastUtils.showShort("您的认证正在审核中，请耐心等待");
                return false;
            case STATUS_REFUSED:
                ToastUtils.showShort("您的认证未通过，请重新提交认证");
                return false;
            default:
                ToastUtils.showShort("请先完成认证");
                return false;
        }
    }
}
