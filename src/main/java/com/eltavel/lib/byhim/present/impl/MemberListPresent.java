/*
 * Loads one page of a group's members through an ImMsgImplModule and hands the MembersPageBean to
 * a MembersGroupPageView, or the exception text to its error method on failure.
 */
package com.eltavel.lib.byhim.present.impl;

import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.view.MembersGroupPageView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.MembersPageBean;
import com.soldenia.common.widget.RxProgressObserver;

public class MemberListPresent {

    private ImMsgModule mImMsgModule;
    private MembersGroupPageView mMembersGroupPageView;

    public MemberListPresent(MembersGroupPageView membersGroupPageView) {
        this.mMembersGroupPageView = membersGroupPageView;
        mImMsgModule = new ImMsgImplModule();
    }

    /**
     * All five arguments go to the module unchanged.
     */
    public void reqGroupMembersByPage(String groupUuid, String userId, int pageIndex, int pageSize, String keyword) {
        mImMsgModule.reqGroupMembersByPage(groupUuid, userId, pageIndex, pageSize, keyword)
                .subscribe(new RxProgressObserver<ResponseBody<MembersPageBean>>() {
                    @Override
                    public void onReqNext(ResponseBody<MembersPageBean> membersPageBeanResponseBody) {
                        // Unlike GroupMembersPresent, no response code is checked, so the page
                        // result is bound whatever code the server sent, even when the result is
                        // null.
                        mMembersGroupPageView.bindMembersGroup(membersPageBeanResponseBody.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view's failure method here is error, not onError; super.onError runs
                        // first.
                        mMembersGroupPageView.error(e.toString());
                    }
                });
    }
}
