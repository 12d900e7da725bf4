/*
 * Router-registered service that reports the order type of the current chat, read from the chat
 * extra data held by RongUtil's singleton. getOrderType does not use the context stored by init.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.byh.service.IOrderTypeProvider;

@Route(path = "/ordercs/pro/OrderTypeProvider")
public class OrderTypeProvider implements IOrderTypeProvider {

    private Context mContext;


    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 获取订单类型
     */
    @Override
    public int getOrderType() {
        RongChatExtraBean rongChatExtraBean = RongUtil.getInstance().getChatExtraBean();
        // The value is read on every call, so it follows whichever chat extra data is current.
        return rongChatExtraBean.getOrderType();
    }
}
