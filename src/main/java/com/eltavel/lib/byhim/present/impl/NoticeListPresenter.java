/*
 * Requests a hospital's notice list from the IM message module and forwards the result, unchanged,
 * to the view's bindDatas. Errors reach the view's onError as the throwable's string, and the
 * subscription is neither kept nor disposed.
 */
package com.eltavel.lib.byhim.present.impl;

import com.eltavel.lib.byhim.bean.NoticeDbBean;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.view.INoticeListView;
import com.soldenia.common.base.ResponseBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/*消息提醒列表presenter*/
public class NoticeListPresenter {
    private static final String TAG = "NoticeListPresenter";
    private INoticeListView mNoticeListView;
    private ImMsgModule mImMsgModule;

    public NoticeListPresenter(INoticeListView noticeListView){
        this.mNoticeListView = noticeListView;
        this.mImMsgModule = new ImMsgImplModule();
    }
    //请求通知列表
    public void reqHosDocNoticeList(String hospitalId){
        // hospitalId is not checked, so a null or empty id is passed to the module as it is.
        this.mImMsgModule.reqHosDocNoticeList(hospitalId)
                .subscribe(new Observer<ResponseBody<List<NoticeDbBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody<List<NoticeDbBean>> listResponseBody) {
                         // No response code is checked: whatever getResult returns, including
                         // null, goes straight to the view.
                         mNoticeListView.bindDatas( listResponseBody.getResult() );
                    }

                    @Override
                    public void onError(Throwable e) {
                          mNoticeListView.onError( e.toString() );
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
