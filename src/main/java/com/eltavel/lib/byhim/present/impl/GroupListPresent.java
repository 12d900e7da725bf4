/*
 * Fetches the groups a user belongs to through a ContractsModel, drops repeated entries by group
 * uuid, and shows the rest on an IShowGroupListView. Request errors go to the view's onError as
 * the exception text.
 */
package com.eltavel.lib.byhim.present.impl;

import com.eltavel.lib.byhim.bean.GroupListEntity;
import com.eltavel.lib.byhim.module.IContractsModel;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.view.IShowGroupListView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxProgressObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupListPresent {
    private IShowGroupListView mGroupListView;
    private IContractsModel mContractModel;

    public GroupListPresent(IShowGroupListView groupListView) {
        this.mGroupListView = groupListView;
        this.mContractModel = new ContractsModel();
    }

    public void reqGroupList(String userId) {
        mContractModel.reqGroupList(userId).subscribe(new RxProgressObserver<ResponseBody<List<GroupListEntity>>>() {
            @Override
            public void onReqNext(ResponseBody<List<GroupListEntity>> listResponseBody) {
                // The view only ever receives the de-duplicated list, never the raw server list.
                mGroupListView.showGroupList(filterSameGroup(listResponseBody.getResult()));
            }

            @Override
            public void onReqErr(Throwable e) {
                mGroupListView.onError(e.toString());
            }
        });
    }

    private List<GroupListEntity> filterSameGroup(List<GroupListEntity> groupList) {
        Map<String, GroupListEntity> entityMap = new HashMap<>();
        for (GroupListEntity entity : groupList) {
            // The first entity for each uuid wins; e.g. for uuids A, B, A the second A is skipped
            // and two groups remain. HashMap accepts a null key, so all entries without a uuid
            // collapse into one.
            if (!entityMap.containsKey(entity.getGroupUuid())) {
                entityMap.put(entity.getGroupUuid(), entity);
            }
        }
        List<GroupListEntity> objects = new ArrayList<>();
        // The returned order follows HashMap iteration, not the order the server sent.
        objects.addAll(entityMap.values());
        return objects;
    }
}
