package com.eltavel.lib.byhim.view;

import com.eltavel.lib.byhim.bean.GroupListEntity;
import com.soldenia.common.base.mvp.AbsBaseView;

import java.util.List;

/**
 * Groups of the login user.
 */
public interface IShowGroupListView extends AbsBaseView {
    void showGroupList(List<GroupListEntity> groupListEntities);
}
