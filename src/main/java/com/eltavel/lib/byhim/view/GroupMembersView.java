/*
 * MVP view contract through which a presenter binds a page of group members and reports successful
 * unGroupMembers and quitGroup operations.
 */
package com.eltavel.lib.byhim.view;

import com.soldenia.common.base.mvp.AbsBaseView;
import com.soldenia.common.byh.entity.response.MembersPageBean;

public interface GroupMembersView extends AbsBaseView {
    void bindGroupMembers(MembersPageBean data);

    void unGroupMembersOk();

    void quitGroupOk();
}
