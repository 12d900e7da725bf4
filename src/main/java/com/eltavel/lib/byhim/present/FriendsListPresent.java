/*
 * Serves two screens, a friends list and a recommendation list, and the constructor used decides
 * which. The IShowFriendsView constructor sets up both the contacts model and the IM message
 * model. The ReCommendView constructor leaves mFriendsView and mMsgModel null. Every response
 * handler treats code 200 as success and otherwise sends the server's message to the friends view.
 * Some handlers check for a null view first, while createChatGroup, reqJointGroup and the
 * non-progress branch of showFriendsList call it directly.
 */
package com.eltavel.lib.byhim.present;

import android.util.Log;

import com.eltavel.lib.byhim.bean.CreateChatGroupEntity;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.eltavel.lib.byhim.module.IContractsModel;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.view.IShowFriendsView;
import com.eltavel.lib.byhim.view.ReCommendView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;

import java.util.List;

public class FriendsListPresent {
    private static final String TAG = "FriendsListPresent";

    private IShowFriendsView    mFriendsView;
    /**
     * Set only by the ReCommendView constructor.
     */
    private ReCommendView       mReCommendView;
    private IContractsModel     mContractsModel;
    /**
     * Set only by the IShowFriendsView constructor, which createChatGroup and reqJointGroup
     * therefore require.
     */
    private ImMsgModule         mMsgModel;

    public FriendsListPresent(IShowFriendsView showFriendsView){
        mFriendsView        = showFriendsView;
        mContractsModel     = new ContractsModel();
        mMsgModel           = new ImMsgImplModule();
    }

    public FriendsListPresent(ReCommendView reCommendView){
        mContractsModel     = new ContractsModel();
        mReCommendView      = reCommendView;
    }

    /**
     * Sends the phone list to get recommended contacts. On code 200 the list goes to
     * mReCommendView. Other codes and onReqErr go to mFriendsView, which is null under the
     * ReCommendView constructor, so with that constructor failures are not shown.
     */
    public void reqReCommend(String loginUserId, List<String> phones){
        mContractsModel.reqReCommend(loginUserId, phones)
                .subscribe(new RxBaseObserver<ResponseBody<List<FriendsEntity>>>(){
                    @Override
                    public void onReqNext(ResponseBody<List<FriendsEntity>> listResponseBody) {
                        if( 200 == listResponseBody.getCode()){
                            if(mReCommendView==null){
                                return;
                            }
                            mReCommendView.showReCommendList(listResponseBody.getResult());
                        }else{
                            if(mFriendsView==null){
                                return;
                            }
                            mFriendsView.onError(listResponseBody.getMsg());
                        }

                    }

                    // Empty overrides of onError and onComplete skip whatever the base class does
                    // in them for this request.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onReqErr(int code, String errMsg, String errCode) {
                        // Base handling runs first. Only errMsg reaches the view, and code and
                        // errCode go no further.
                        super.onReqErr(code, errMsg, errCode);

                        if(mFriendsView==null){
                            return;
                        }
                        mFriendsView.onError(errMsg);
                    }
                });

    }
    public void createChatGroup(CreateChatGroupEntity createChatGroupEntity){
        mMsgModel.createChatGroup(createChatGroupEntity).subscribe(new RxProgressObserver<ResponseBody>(){
            @Override
            public void onReqNext(ResponseBody responseBody) {
                // Only code 200 opens the new group's chat; any other code sends the server's
                // message to onError.
                if( 200 == responseBody.getCode()){
                    // The result is turned into text by concatenation, so a null result becomes
                    // the string "null".
                    mFriendsView.startGroupChatPage(responseBody.getResult()+"");
                }else{
                    mFriendsView.onError(responseBody.getMsg());
                }
            }

            @Override
            public void onReqErr(Throwable e) {
                super.onReqErr(e);
                mFriendsView.onError(e.toString());
            }
        });
    }

    /**
     * Both branches subscribe with SampleObserver, and isShowProgress only chooses between them.
     * They differ in that the first checks mFriendsView for null before each call.
     */
    public void showFriendsList(String loginUserId, String friendName, boolean isShowProgress){
        Log.i(TAG, "loginUserId==>"+loginUserId);

        // This value returns before any request, so no view callback fires at all.
        if("-1".equals(loginUserId)){
            return;
        }

        if(isShowProgress){
            mContractsModel.reqFriendsList(loginUserId, friendName)
                    .subscribe(new SampleObserver<ResponseBody<List<FriendsEntity>>>(){
                        @Override
                        public void onNext(ResponseBody<List<FriendsEntity>> listResponseBody) {
                            if(mFriendsView==null){
                                return;
                            }

                            if( 200 == listResponseBody.getCode()){
                                mFriendsView.showFriendsList(listResponseBody.getResult());
                            }else{
                                mFriendsView.onError(listResponseBody.getMsg());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if(mFriendsView==null){
                                return;
                            }
                            mFriendsView.onError(e.toString());
                        }
                    });
        }else{
            mContractsModel.reqFriendsList(loginUserId, friendName)
                    .subscribe(new SampleObserver<ResponseBody<List<FriendsEntity>>>(){
                        @Override
                        public void onNext(ResponseBody<List<FriendsEntity>> listResponseBody) {

                            if( 200 == listResponseBody.getCode()){
                                mFriendsView.showFriendsList(listResponseBody.getResult());
                            }else{
                                mFriendsView.onError(listResponseBody.getMsg());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mFriendsView.onError(e.toString());
                        }
                    });
        }
    }



    /**
     * Sends unGroupBody to the IM module's join request. Code 200 calls jointGroupMembersOk with
     * no data. Stream errors go through onError after the base class's own handling.
     */
    public void reqJointGroup(UnGroupBody unGroupBody){
        mMsgModel.reqJointGroup(unGroupBody).subscribe(new RxProgressObserver<ResponseBody>(){
            @Override
            public void onReqNext(ResponseBody responseBody) {
                if( 200 == responseBody.getCode()){
                    mFriendsView.jointGroupMembersOk();
                }else{
                    mFriendsView.onError(responseBody.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mFriendsView.onError(e.toString());
            }
        });
    }
}
