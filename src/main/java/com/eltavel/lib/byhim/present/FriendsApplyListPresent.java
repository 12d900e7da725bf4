/*
 * Connects a friend-request screen to the contacts model. Each public method sends one request
 * through the ContractsModel that the constructor creates, and routes the reply to the view. Every
 * handler treats response code 200 as success. Any other code passes the server's message to
 * onError, and a thrown failure passes its toString instead. No state is kept beyond the view and
 * model references, so the methods can be called in any order.
 */
package com.eltavel.lib.byhim.present;

import com.eltavel.lib.byhim.bean.FriendsApplyEntity;
import com.eltavel.lib.byhim.module.IContractsModel;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.view.IShowFriendsApplyListView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxProgressObserver;

import java.util.List;

public class FriendsApplyListPresent {

    private IShowFriendsApplyListView mFriendsApplyView;
    private IContractsModel mContractsModel;

    public FriendsApplyListPresent(IShowFriendsApplyListView mFriendsApplyView) {
        this.mFriendsApplyView = mFriendsApplyView;
        mContractsModel = new ContractsModel();
    }

    public void reqFriendsApplyList(String loginUserId){
        // Only code 200 binds the list; any other code sends the server's message to onError.
        mContractsModel.reqFriendsApplyList(loginUserId).subscribe(new RxProgressObserver<ResponseBody<List<FriendsApplyEntity>>>(){
            @Override
            public void onReqNext(ResponseBody<List<FriendsApplyEntity>> listResponseBody) {
                if(200 == listResponseBody.getCode()){
                    mFriendsApplyView.bindFriendsApplyView(listResponseBody.getResult());
                }else{
                    mFriendsApplyView.onError(listResponseBody.getMsg());
                }
            }

            // Failures delivered as a Throwable reach the view as the exception's text, not as a
            // server message.
            @Override
            public void onReqErr(Throwable e) {
                mFriendsApplyView.onError(e.toString());
            }
        });
    }

    /**
     * Accepts the request with this id. On code 200 the whole ResponseBody, not just its result,
     * goes to showAgreenResult.
     */
    public void reqAgreeApply(String requsetId){
        mContractsModel.reqAgreeApply(requsetId).subscribe(new RxProgressObserver<ResponseBody>(){
            @Override
            public void onReqNext(ResponseBody responseBody) {
                if(200 == responseBody.getCode()){
                    mFriendsApplyView.showAgreenResult(responseBody);
                }else{
                    mFriendsApplyView.onError(responseBody.getMsg());
                }
            }

            @Override
            public void onReqErr(Throwable e) {
                mFriendsApplyView.onError(e.toString());
            }
        });
    }

    /**
     * Mirrors reqAgreeApply with the refuse request. On code 200 the whole ResponseBody goes to
     * showRefuseResult.
     */
    public void refuseApply(String requsetId){
        mContractsModel.refuseApply(requsetId).subscribe(new RxProgressObserver<ResponseBody>(){
            @Override
            public void onReqNext(ResponseBody responseBody) {
                if(200 == responseBody.getCode()){
                    mFriendsApplyView.showRefuseResult(responseBody);
                }else{
                    mFriendsApplyView.onError(responseBody.getMsg());
                }
            }

            @Override
            public void onReqErr(Throwable e) {
                mFriendsApplyView.onError(e.toString());
            }
        });
    }

}
