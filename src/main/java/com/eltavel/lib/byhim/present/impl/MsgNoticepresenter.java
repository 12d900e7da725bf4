/*
 * Presents the message reminder list and opens the consultation group chat linked to a clicked
 * reminder. Loading the list first fetches the native user info, then requests a page of notices
 * using getPageIndex and getPageSize from the base presenter, and passes the results to fullData.
 * Both consultation requests load an order detail, update a consultation status through a routed
 * service, and then call startConsuChatPage. The isRemoteClc field, set just before that call,
 * records which path was taken and decides the order type and the room title.
 */
package com.eltavel.lib.byhim.present.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.present.IMsgNoticeListPresenter;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.IMsgNoticeView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.v2.PushNoticeEntity;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.service.OrderOpralProvider;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.past.AppManager;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;

import io.reactivex.Observable;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MsgNoticepresenter extends ByBasePresenter implements IMsgNoticeListPresenter {
    private static final String TAG = "MsgNoticepresenter";
    private IMsgNoticeView mMsgNoticeView;
    private IUserModule mUserModule;
    private ImMsgModule mImMsgModule;
    /**
     * Shared by the two detail paths and read only in startConsuChatPage. Each path sets it right
     * before calling that method, so it reflects the latest callback.
     */
    private boolean isRemoteClc = false;//点击的消息提醒是否是远程门诊

    public MsgNoticepresenter(IMsgNoticeView msgNoticeView) {
        this.mMsgNoticeView = msgNoticeView;
        this.mUserModule = new UserModule();
        this.mImMsgModule = new ImMsgImplModule();
    }

    /**
     * 获取消息提醒列表
     * @param isGetMore
     * @param isShowLoading
     * @param serviceType
     */
    @Override
    public void getMsgNoticeList(boolean isGetMore, boolean isShowLoading, String serviceType) {
        Context context = mMsgNoticeView.injectContext();
        String userId = VertifyDataUtil.getInstance(context).getUserId();
        Log.i(TAG, "getMsgNoticeList: userId:"+userId);
        // Without a stored user id the method returns quietly, and the view gets neither data nor
        // an error.
        if(StringUtils.isEmpty(userId)){
            return;
        }
        // The account id is read through mContext from the base presenter, not through the
        // view-supplied context used for the user id.
        String accountId = VertifyDataUtil.getInstance(mContext).getAccountId();
         // The notice request starts only after getNativeUserInfo emits. The emitted value is
         // ignored, and each emission triggers one page request.
         Observable<ResponseBody<List<PushNoticeEntity>>> observable
                = mUserModule.getNativeUserInfo(context)
                .flatMap(loginSuccess ->
                        mImMsgModule.getMsgNoticeList(userId, serviceType, accountId ,getPageIndex(isGetMore),getPageSize()));
        // isShowLoading picks the observer type: RxProgressObserver delivers through onReqNext,
        // and SampleObserver delivers through onNext. Both branches feed fullData and report
        // errors to the view the same way.
        if (isShowLoading){
            observable.subscribe(new RxProgressObserver<ResponseBody<List<PushNoticeEntity>>>() {
                @Override
                public void onReqNext(ResponseBody<List<PushNoticeEntity>> listResponseBody) {
                    fullData(mMsgNoticeView, listResponseBody.getResult(), isGetMore);
                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mMsgNoticeView.error(e.toString());
                    onComplete();
                }
            });
        }else {
            observable.subscribe(new SampleObserver<ResponseBody<List<PushNoticeEntity>>>() {
                @Override
                public void onNext(ResponseBody<List<PushNoticeEntity>> t) {
                    fullData(mMsgNoticeView, t.getResult(), isGetMore);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mMsgNoticeView.error(e.toString());
                }
            });
        }
    }

    @Override
    public void reqOrderDetail(final String orderViewId) {
    }

    /**
     * Loads the order through the IM module. A null result ends the flow without telling the view.
     * Otherwise it marks the path as not remote, passes status value 4626 to the routed service,
     * and opens the chat.
     */
    @Override
    public void reqConsuInfo(final int consuType, String orderId) {
        mImMsgModule.getOrderDetail( orderId )
                .subscribe(new RxProgressObserver<ResponseBody<OrderDetailEntity>>() {
                    @Override
                    public void onReqNext(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) {
                        OrderDetailEntity orderDetailEntity = orderDetailEntityResponseBody.getResult();
                        if( orderDetailEntity==null ) return;
                        isRemoteClc = false;
                        // The service is looked up by its ARouter path on each call, and the cast
                        // requires that path to resolve to an IUpdateVerStatus.
                        IUpdateVerStatus updateVerStatus = (IUpdateVerStatus) ARouter.getInstance()
                                .build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
                        updateVerStatus.changeConsuStatus( mContext,4626 );
                        startConsuChatPage(consuType, orderId, orderDetailEntity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMsgNoticeView.error(e.toString());
                    }
                });
    }

    /**
     * Gets the detail from a routed OrderOpralProvider callback instead of the IM module. No error
     * callback exists here, so a null detail produces no visible outcome. Otherwise it marks the
     * path as remote, passes status value 4627, and opens the chat.
     */
    @Override
    public void reqClcConsuInfo(final int consuType, final String orderId) {
        OrderOpralProvider orderOpralProvider = (OrderOpralProvider) ARouter.getInstance().build("/clc/orderdetail/OrderImplProvider").navigation();
        orderOpralProvider.getClcOrderDetail(orderId, new OrderOpralProvider.OnOrderDetailResCallBack() {
            @Override
            public void onOrderDetail(OrderDetailEntity orderDetailEntity) {
                if( orderDetailEntity==null ) return;
                isRemoteClc = true;
                IUpdateVerStatus updateVerStatus = (IUpdateVerStatus) ARouter.getInstance()
                        .build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
                updateVerStatus.changeConsuStatus( mContext,4627 );
                startConsuChatPage( consuType,orderId,orderDetailEntity );
            }
        });
    }
    /**
     * Builds the chat extras for the order's group and starts a Rong group conversation. An empty
     * group id stops the method with a toast. On the remote clinic path, the order type comes from
     * the order and the title ends in "的远程门诊室". Otherwise the order type is fixed at 3 and the
     * title ends in "的远程会诊室". For example, doctor A and expert B give "A和B的远程会诊室".
     */
    private void startConsuChatPage( int consuType, String orderId, OrderDetailEntity orderDetailEntity ){
        String groupId = orderDetailEntity.getGroupId();
        if( TextUtils.isEmpty( groupId ) ){
            ToastUtils.showShort( "groupid is null" );
            return;
        }
        RongChatExtraBean rongChatExtraBean = new RongChatExtraBean();
        rongChatExtraBean.setTargetId( groupId );
        String constitleName;
        rongChatExtraBean.setOrderUuid( orderId );
        if( isRemoteClc ){
            rongChatExtraBean.setOrderType( orderDetailEntity.getOrderType() );
            constitleName = orderDetailEntity.getDocName() + "和" + orderDetailEntity.getExpertName() + "的远程门诊室";
        }else {
            rongChatExtraBean.setOrderType( 3 );
            constitleName = orderDetailEntity.getDocName() + "和" + orderDetailEntity.getExpertName() + "的远程会诊室";
        }
        // consuType is passed on as its decimal string, so 2 becomes "2".
        rongChatExtraBean.setChatType( consuType+"" );
        rongChatExtraBean.setName( constitleName );
        // The conversation is started with the application context of AppManager's current
        // activity, not the view's context.
        Context context = AppManager.getAppManager().currentActivity().getApplicationContext();
        RongUtil.startConversation( context, Conversation.ConversationType.GROUP,rongChatExtraBean );
    }
}
