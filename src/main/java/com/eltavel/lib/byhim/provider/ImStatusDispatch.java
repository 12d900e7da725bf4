/*
 * Lazy singleton front for click verification: the first getInstance creates and registers one
 * ImMsgClickDispatch with the given context, and later calls reuse it and ignore their context.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;

import com.soldenia.common.byh.event.VerClickItemDispatch;

public class ImStatusDispatch {
    private static final ImStatusDispatch ourInstance = new ImStatusDispatch();
    private static VerClickItemDispatch msgClickDisPatch;

    public static ImStatusDispatch getInstance(Context context) {
        if (msgClickDisPatch == null) {
            msgClickDisPatch = new ImMsgClickDispatch();
            msgClickDisPatch.registerDispatch(context);
        }

        return ourInstance;
    }

    private ImStatusDispatch() {
    }



    /**
     * 检测认证状态
     * @param  isNeedVer 点击需要检测认证
     * @param  onItemClickListener 检测结果
     */
    public void dispatchStatus(boolean isNeedVer, VerClickItemDispatch.OnVerItemClickListener onItemClickListener) {
        // Relies on getInstance having run, since that is where the dispatcher is created.
        msgClickDisPatch.dispatchStatus(isNeedVer, onItemClickListener);
    }
}
