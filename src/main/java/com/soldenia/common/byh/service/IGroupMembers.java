package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.MembersPageBean;

import io.reactivex.Observable;

/**
 * Paged group-member query.
 */
public interface IGroupMembers extends IProvider {
    Observable<ResponseBody<MembersPageBean>> reqMembers(GroupReqData groupReqData);
}
