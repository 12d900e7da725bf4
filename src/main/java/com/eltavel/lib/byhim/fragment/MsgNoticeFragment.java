/*
 * Shows a pull-to-refresh, load-more list of push notices and turns a tap on a notice into an
 * action chosen by its push code. init registers the notice receiver, reads the service type
 * argument, builds the presenter and adapter, and marks pushes as read. A tap parses the notice's
 * extra JSON for an order type, then the push code decides the action: a consultation-info request
 * through the presenter, navigation to a route, nothing, or a broadcast of the order id and type.
 * flushOrLoad hands every list load to the presenter. onDestroy unregisters the receiver that init
 * registered.
 */
package com.eltavel.lib.byhim.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.adapter.MsgNoticeListAdapter;
import com.eltavel.lib.byhim.present.IMsgNoticeListPresenter;
import com.eltavel.lib.byhim.present.impl.MsgNoticepresenter;
import com.eltavel.lib.byhim.view.IMsgNoticeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.base.ByBaseStateFlushMoreFragment;
import com.soldenia.common.byh.db.IPushPresenter;
import com.soldenia.common.byh.db.impl.PushPresenter;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.v2.PushNoticeEntity;
import com.soldenia.common.byh.entity.v2.PushOrderEntity;
import com.soldenia.common.byh.service.IConsuNoticeReceiverProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/notice/list")
public class MsgNoticeFragment extends ByBaseStateFlushMoreFragment<PushNoticeEntity> implements IMsgNoticeView<PushNoticeEntity> {
    private static final String TAG = "MsgNoticeFragment";
    /**
     * Created in init and returned by getBaseQuickAdapter, so it is null until init has run.
     */
    private MsgNoticeListAdapter mAdapter;
    /**
     * Built with this fragment as its view; both the click handler and flushOrLoad call into it.
     */
    private IMsgNoticeListPresenter mMsgNoticeListPresenter;

    /**
     * The service type travels in the arguments Bundle and is read back in init.
     */
    public static MsgNoticeFragment getInstance(String serviceType) {
        MsgNoticeFragment msgNoticeFragment = new MsgNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", serviceType);
        msgNoticeFragment.setArguments(bundle);
        return msgNoticeFragment;
    }

    /**
     * init overwrites this with the argument value, so this default only holds before init runs.
     */
    private String serviceType = "ALL_MSG_D";

    /**
     * Used only in init, to mark pushes as read.
     */
    private IPushPresenter pushPresenter = new PushPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.im_msg_list_fragment;
    }

    @Override
    public void init() {
        super.init();
        // Paired with unRegisterNoticeReceiver in onDestroy. The provider is already set here
        // because field initializers run at construction, before init.
        mConsuNoticeProvider.registerNoticeReceiver();
        // Reads the value stored by getInstance.
        serviceType = getArguments().getString("serviceType");

        mMsgNoticeListPresenter = new MsgNoticepresenter(this);
        mAdapter = new MsgNoticeListAdapter(new ArrayList<>());
        mAdapter.setListener(new MsgNoticeListAdapter.OnClickItemListener() {
            @Override
            public void onClick(PushNoticeEntity item) {
                // orderType stays "-1" when the JSON has no "orderType" key or fails to parse, so
                // the "6" branches below are then never taken.
                String extraJson = item.getExtraStr();
                String orderType = "-1";
                // A parse failure is only logged, so the tap still goes on to dispatch by push
                // code.
                try {
                    JSONObject jsonObject = new JSONObject(extraJson);
                    Log.i(TAG, "init: jsonObject:" + jsonObject);
                    if (jsonObject.has("orderType")) {
                        orderType = jsonObject.optString("orderType");
                        Log.i(TAG, "init: orderType:" + orderType);
                    }
                } catch (JSONException e) {
                    Log.i(TAG, "init: JSONException:" + e);
                    e.printStackTrace();
                }

                // A notice without an order entity or with an empty push code ends the tap with no
                // action.
                PushOrderEntity pushOrderEntity = item.getPushOrderEntity();
                if (pushOrderEntity == null) {
                    return;
                }
                String code = pushOrderEntity.getPushCode();
                if (StringUtils.isEmpty(code)) {
                    return;
                }
                switch (code) {
                    case "100":
                    case "104":
                    case "105":
                    case "101":
                    case "100100":
                    case "100101":
                    case "100111":
                    case "100104":
                    case "100105":
                    case "100110":
                        // With the same code, orderType "6" picks reqClcConsuInfo and any other
                        // type picks reqConsuInfo. For example, code "104" with extra
                        // {"orderType":"6"} calls reqClcConsuInfo(4, id), while {"orderType":"1"}
                        // calls reqConsuInfo(4, id).
                        if (orderType.equals("6")) {
                            mMsgNoticeListPresenter.reqClcConsuInfo(4, pushOrderEntity.getOrderViewId());
                            return;
                        }
                        mMsgNoticeListPresenter.reqConsuInfo(4, pushOrderEntity.getOrderViewId());
                        break;
                    // Same split as above, but the first argument is 5.
                    case "110":
                        if (orderType.equals("6")) {
                            mMsgNoticeListPresenter.reqClcConsuInfo(5, pushOrderEntity.getOrderViewId());
                            return;
                        }
                        mMsgNoticeListPresenter.reqConsuInfo(5, pushOrderEntity.getOrderViewId());
                        break;
                    // A tap on any of these codes does nothing.
                    case "111":
                    case "201":
                    case "211":
                    case "301":
                    case "103":
                    case "115":
                    case "302":
                    case "303":
                    case "304":
                    case "305":
                    case "200":
                    case "210":
                    case "306":
                    case "307":
                    case "308":
                    case "312":
                    case "1000":
                    case "1001":
                        break;
                    // Opens the route without passing any notice data.
                    case "309":
                        //跳转排班设置
                        ARouter.getInstance().build("/acount/SchedulingManagerCountryActivity").navigation();
                        break;
                    // Codes 310 and 311 open the same route with the same extra.
                    case "310":
                        ARouter.getInstance().build("/framecontry/FrameContrActivity").withInt("MSG_JUMP_TYPE", 5395).navigation();
                        break;
                    case "311":
                        ARouter.getInstance().build("/framecontry/FrameContrActivity").withInt("MSG_JUMP_TYPE", 5395).navigation();
                        break;
                    case "202":
                    case "2":
                    case "3":
                        break;
                    // Every code not listed above ends here. On API 26 and higher, the order id
                    // and type go through the provider. Below that, an Intent with the fixed
                    // action carries them as the ORDERID_KEY and ORDER_TYPE_KEY extras.
                    default:
                        String orderId = pushOrderEntity.getOrderViewId();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mConsuNoticeProvider.sendNoticeReceiver(orderType, orderId);
                        } else {
                            Intent noticeIntent = new Intent("com.soldenia.doctor.worktable.action.notice");
                            noticeIntent.putExtra("ORDERID_KEY", orderId);
                            noticeIntent.putExtra("ORDER_TYPE_KEY", orderType);
                            getContext().sendBroadcast(noticeIntent);
                        }
                        Log.i(TAG, "init: sendbroadcast--orderType:" + orderType);

                        break;
                }
            }
        });
        // For "servicePkg", only that bus type is marked read. Any other service type passes both
        // "300" and "servicePkg" to readPushUnbussType.
        if (serviceType.equals("servicePkg")) {
            pushPresenter.readPushByBusType(new String[]{"servicePkg"});
        } else {
            pushPresenter.readPushUnbussType(new String[]{"300", "servicePkg"});
        }
    }

    /**
     * Resolved through ARouter by route path and cast to the provider interface.
     */
    private IConsuNoticeReceiverProvider mConsuNoticeProvider =
            (IConsuNoticeReceiverProvider) ARouter.getInstance().build("/consu/notice/ConsuNoticeReceiverProvider").navigation();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init.
        mConsuNoticeProvider.unRegisterNoticeReceiver();
    }

    /**
     * Any OrderDetailEntity event only shows a short toast.
     */
    @Subscribe
    public void subscribeOrderDetail(OrderDetailEntity orderDetailEntity) {
        ToastUtils.showShort("收到消息了");
    }

    @Override
    protected void flushOrLoad(boolean isGetMore) {
        mMsgNoticeListPresenter.getMsgNoticeList(isGetMore, false, serviceType);
    }

    @Override
    protected BaseQuickAdapter<PushNoticeEntity, ? extends BaseViewHolder> getBaseQuickAdapter() {
        return mAdapter;
    }
}
