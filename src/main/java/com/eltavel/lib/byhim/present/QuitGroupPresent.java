/*
 * Sends a quit-group request through a freshly created ImMsgImplModule. On success it calls
 * quitGroupOk on the view, and otherwise it calls onError.
 */
package com.eltavel.lib.byhim.present;

import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.view.QuitGroupView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxProgressObserver;

public class QuitGroupPresent {
    private QuitGroupView mQuitGroupView;
    private ImMsgModule mMsgModule;

    public QuitGroupPresent(QuitGroupView quitGroupView){
        mQuitGroupView  = quitGroupView;
        // Each presenter owns its own module instance, created once here.
        mMsgModule      = new ImMsgImplModule();
    }

    public void reqQuitGroup(UnGroupBody unGroupBody){
        // Only code 200 counts as success; any other code sends the server's message to onError,
        // as do stream errors after the base class's handling.
        mMsgModule.reqQuitGroup(unGroupBody).subscribe(new RxProgressObserver<ResponseBody>(){
            @Override
            public void onReqNext(ResponseBody responseBody) {
                if( 200 == responseBody.getCode()){
                    mQuitGroupView.quitGroupOk();
                }else{
                    mQuitGroupView.onError(responseBody.getMsg());
                }
            }

            // This handler overrides onError rather than onReqErr, and super runs first so the
            // base observer's handling happens before the view is told.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mQuitGroupView.onError(e.toString());
            }
        });
    }
}
