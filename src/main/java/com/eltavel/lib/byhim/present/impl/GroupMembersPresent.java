/*
 * Handles a group's member screen through an ImMsgImplModule: paged member lookup, removing
 * members, and quitting the group. Each request checks the response code and calls the matching
 * GroupMembersView method only for code 200. Other codes pass the server message to onError, and
 * failed requests pass the exception text, so the view's onError receives both kinds of failure.
 */
package com.eltavel.lib.byhim.present.impl;

import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.view.GroupMembersView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.MembersPageBean;
import com.soldenia.common.widget.RxProgressObserver;

public class GroupMembersPresent {

    private ImMsgModule mMsgModule;
    private GroupMembersView mGroupMembersView;

    public GroupMembersPresent(GroupMembersView groupMembersView) {
        this.mGroupMembersView = groupMembersView;
        mMsgModule = new ImMsgImplModule();
    }

    /**
     * groupUuid, userId, the paging values and keyword go to the module unchanged; no bounds check
     * is made on pageIndex or pageSize here.
     */
    public void reqQueryGroupMembers(String groupUuid, String userId, int pageIndex, int pageSize, String keyword) {
        mMsgModule.reqGroupMembersByPage(groupUuid, userId, pageIndex, pageSize, keyword)
                .subscribe(new RxProgressObserver<ResponseBody<MembersPageBean>>() {
                    @Override
                    public void onReqNext(ResponseBody<MembersPageBean> membersPageBeanResponseBody) {
                        // Another code comes without a page, e.g. for a group dismissed meanwhile.
                        if (200 == membersPageBeanResponseBody.getCode()) {
                            mGroupMembersView.bindGroupMembers(membersPageBeanResponseBody.getResult());
                        } else {
                            // The server message goes to the same onError that failed requests
                            // use, so the view cannot tell the two apart by method.
                            mGroupMembersView.onError(membersPageBeanResponseBody.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs before the view callback, the same order as every
                        // onError override in these presenters.
                        mGroupMembersView.onError(e.toString());
                    }
                });
    }

    /**
     * Removes the members described by unGroupBody; the view learns of success only through
     * unGroupMembersOk, which carries no data.
     */
    public void reqUnGroupMembers(UnGroupBody unGroupBody) {
        mMsgModule.reqUnGroupMembers(unGroupBody).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                if (200 == responseBody.getCode()) {
                    mGroupMembersView.unGroupMembersOk();
                } else {
                    mGroupMembersView.onError(responseBody.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mGroupMembersView.onError(e.toString());
            }
        });
    }

    /**
     * Takes the same UnGroupBody type as member removal but calls reqQuitGroup and reports through
     * quitGroupOk, so the view can treat leaving apart from removing others.
     */
    public void reqQuitGroup(UnGroupBody unGroupBody) {
        mMsgModule.reqQuitGroup(unGroupBody).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                // Same rule as dismissal: only code 200 reaches quitGroupOk.
                if (200 == responseBody.getCode()) {
                    mGroupMembersView.quitGroupOk();
                } else {
                    mGroupMembersView.onError(responseBody.getMsg());
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mGroupMembersView.onError(e.toString());
            }
        });
    }
}
