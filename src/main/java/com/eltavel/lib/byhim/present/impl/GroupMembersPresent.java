package com.eltavel.lib.byhim.present.impl;

import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.view.GroupMembersView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.MembersPageBean;
import com.soldenia.common.widget.RxProgressObserver;

/**
 * Presenter for paging, removing and leaving group members, all backed by ImMsgImplModule.
 */
public class GroupMembersPresent {

    private ImMsgModule mMsgModule;
    private GroupMembersView mGroupMembersView;

    public GroupMembersPresent(GroupMembersView GroupMembersView) {
        this.mGroupMembersView = GroupMembersView;
        mMsgModule = new ImMsgImplModule();
    }

    /**
     * Paging values and keyword are passed through unchecked. The meaning of pageIndex is set by
     * the module.
     */
    public void reqQueryGroupMembers(String groupUuid, String userId, int pageIndex, int pageSize, String keyword) {
        mMsgModule.reqGroupMembersByPage(groupUuid, userId, pageIndex, pageSize, keyword)
                .subscribe(new RxProgressObserver<ResponseBody<MembersPageBean>>() {
                    @Override
                    public void onReqNext(ResponseBody<MembersPageBean> membersPageBeanResponseBody) {
                        mGroupMembersView.bindGroupMembers(membersPageBeanResponseBody.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mGroupMembersView.onError(e.toString());
                    }
                });
    }

    public void reqUnGroupMembers(UnGroupBody unGroupBody) {
        mMsgModule.reqUnGroupMembers(unGroupBody).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                // Any emitted response counts as success here; the body is not inspected before
                // the view is told.
                mGroupMembersView.unGroupMembersOk();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mGroupMembersView.onError(e.toString());
            }
        });
    }

    public void reqQuitGroup(UnGroupBody unGroupBody) {
        mMsgModule.reqQuitGroup(unGroupBody).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                // As with removal, the view is told the quit succeeded without the body being
                // inspected.
                mGroupMembersView.quitGroupOk();
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mGroupMembersView.onError(e.toString());
            }
        });
    }
}
