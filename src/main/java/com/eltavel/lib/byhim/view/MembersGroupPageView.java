package com.eltavel.lib.byhim.view;

import com.soldenia.common.byh.entity.response.MembersPageBean;

/**
 * One page of group members.
 */
public interface MembersGroupPageView {
    void bindMembersGroup(MembersPageBean membersPageBean);

    void error(String msg);
}
