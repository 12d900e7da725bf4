package com.eltavel.lib.byhim.view;

import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.soldenia.common.base.mvp.AbsBaseView;

import java.util.List;

/**
 * Doctors the login user may know.
 */
public interface ReCommendView extends AbsBaseView {
    void showReCommendList(List<FriendsEntity> friendsEntities);
}
