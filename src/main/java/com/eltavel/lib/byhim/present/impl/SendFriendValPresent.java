/*
 * Sends a friend request validation message from the logged-in user to another user through the
 * contract model. The nine string arguments are passed through in the same order. A 200 code hands
 * the whole response to showValidateResule, any other code passes the server message to onError,
 * and request failures arrive through onReqErr as the throwable's text.
 */
package com.eltavel.lib.byhim.present.impl;

import android.util.Log;

import com.eltavel.lib.byhim.module.IContractsModel;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.view.ISendFriendValidateView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxProgressObserver;

/*发送添加好友验证信息*/
public class SendFriendValPresent {
    private ISendFriendValidateView mFriendValidateView;
    private IContractsModel mContractModel;
    private static final String TAG = "SendFriendValPresent";
    public SendFriendValPresent( ISendFriendValidateView friendValidateView){
        this.mFriendValidateView = friendValidateView;
        this.mContractModel = new ContractsModel();
    }

    public void sendFriendValidate(String loginUserId, String loginUserType, String loginUserFrom,
                                   String toUserId, String toUserType, String toUserFrom, String message, String loginUserName,
                                   String detailData){
        // Only the two user ids are logged; the message text and detail data are not written to
        // the log.
        Log.i(TAG, "loginUserId:"+loginUserId);
        Log.i(TAG, "toUserId:"+toUserId);
        this.mContractModel.sendFriendValidate(loginUserId, loginUserType, loginUserFrom,
               toUserId, toUserType,  toUserFrom,  message,  loginUserName,  detailData)
                .subscribe(new RxProgressObserver<ResponseBody>() {
                    @Override
                    public void onReqNext(ResponseBody responseBody) {
                        // Success depends on the body's code and not only on delivery, so a reply
                        // carrying code 500 and a message still ends in onError.
                        if(200 == responseBody.getCode()){
                            mFriendValidateView.showValidateResule( responseBody );
                        }else{
                            mFriendValidateView.onError( responseBody.getMsg() );
                        }

                    }

                    @Override
                    public void onReqErr(Throwable e) {
                          mFriendValidateView.onError( e.toString() );
                    }
                });
    }
}
