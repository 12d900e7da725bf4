/*
 * Deletes one friend relation through the contacts model and passes the server's response code to
 * deleteOK without checking it. deleteOK therefore also receives codes other than 200. The
 * isShowProgress flag chooses between RxProgressObserver and SampleObserver. Only the progress
 * path forwards failures to the view's onError.
 */
package com.eltavel.lib.byhim.present;

import android.util.Log;

import com.eltavel.lib.byhim.module.IContractsModel;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.view.IDeleteFriendsView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;

public class FriendsDeletePresent {
    private static final String TAG = "FriendsListPresent";

    private IDeleteFriendsView mDeleteFriendsView;
    private IContractsModel mContractsModel;

    public FriendsDeletePresent(IDeleteFriendsView deleteFriendsView) {
        mDeleteFriendsView = deleteFriendsView;
        mContractsModel = new ContractsModel();
    }

    public void reDeleteFriends(String loginUserId, String doctorId, boolean isShowProgress){
        Log.i(TAG, "loginUserId==>"+loginUserId);
        if(isShowProgress){
            mContractsModel.deleteFriends(loginUserId, doctorId).subscribe(new RxProgressObserver<ResponseBody>(){
                @Override
                public void onReqNext(ResponseBody responseBody) {
                    mDeleteFriendsView.deleteOK(responseBody.getCode());
                }

                @Override
                public void onReqErr(Throwable e) {
                    // The base handling runs before the view is told, so the base observer's own
                    // error handling happens first.
                    super.onReqErr(e);
                    mDeleteFriendsView.onError(e.toString());
                }
            });
        }else{
            // Only onNext is overridden here, so stream errors on this path go to SampleObserver's
            // default handling and never reach the view.
            mContractsModel.deleteFriends(loginUserId, doctorId).subscribe(new SampleObserver<ResponseBody>(){
                @Override
                public void onNext(ResponseBody responseBody) {
                    mDeleteFriendsView.deleteOK(responseBody.getCode());
                }
            });
        }
    }

}
