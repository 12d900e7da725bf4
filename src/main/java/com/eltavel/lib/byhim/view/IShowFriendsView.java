/*
 * MVP view contract through which a presenter shows the friends list, opens a group chat page for
 * a group id, and reports that joining members succeeded.
 */
package com.eltavel.lib.byhim.view;

import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.soldenia.common.base.mvp.AbsBaseView;

import java.util.List;

public interface IShowFriendsView extends AbsBaseView {
    void showFriendsList(List<FriendsEntity> data);

    void startGroupChatPage(String groupId);

    void jointGroupMembersOk();
}
