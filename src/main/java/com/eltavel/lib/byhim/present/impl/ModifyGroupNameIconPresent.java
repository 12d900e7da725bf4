/*
 * Sends a group name and logo change through the IM message module and reports the outcome to a
 * view. The view gets modifyGroupNameOk for code 200, and onError with either the server message
 * or the throwable's text.
 */
package com.eltavel.lib.byhim.present.impl;

import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.view.ModifyGroupNameOkView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxProgressObserver;

/*修改群信息*/
public class ModifyGroupNameIconPresent {
    private ModifyGroupNameOkView mModifyOkView;
    private ImMsgModule mMsgModule;

    public ModifyGroupNameIconPresent(ModifyGroupNameOkView view){
        this.mModifyOkView = view;
        mMsgModule = new ImMsgImplModule();
    }

    /**
     * Changes a group's name and logo together. The view is told of success only through
     * modifyGroupNameOk, on code 200; any other code sends the server's message to onError.
     */
    public void modifyGroupNameIcon( String groupId, String name, String logo ){
        // Subscribing starts the request; nothing holds on to the returned subscription.
        mMsgModule.modifyGroupNameIcon( groupId,name,logo)
                .subscribe(new RxProgressObserver<ResponseBody>() {
                    @Override
                    public void onReqNext(ResponseBody responseBody) {
                        if (200 == responseBody.getCode()) {
                            mModifyOkView.modifyGroupNameOk();
                        } else {
                            mModifyOkView.onError(responseBody.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base observer's own error handling
                        // happens before the view is told.
                        super.onError(e);
                        mModifyOkView.onError( e.toString() );
                    }
                });
    }
}
