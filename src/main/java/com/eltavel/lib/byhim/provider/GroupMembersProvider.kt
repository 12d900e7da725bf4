package com.eltavel.lib.byhim.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltavel.lib.byhim.module.ImMsgModule
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule
import com.soldenia.common.base.ResponseBody
import com.soldenia.common.byh.entity.response.MembersPageBean
import com.soldenia.common.byh.service.GroupReqData
import com.soldenia.common.byh.service.IGroupMembers
import io.reactivex.Observable

@Route(path = "/group/members/GroupMembersProvider")
class GroupMembersProvider : IGroupMembers {

    var mImModule: ImMsgModule = ImMsgImplModule()

    override fun init(context: Context?) {
    }

    override fun reqMembers(groupReqData: GroupReqData): Observable<ResponseBody<MembersPageBean>> {
        return mImModule.reqGroupMembersByPage(groupReqData.groupId,
                groupReqData.doctorId, groupReqData.page, groupReqData.size,
                groupReqData.searchName)
    }
}
