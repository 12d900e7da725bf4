package com.soldenia.common.byh.present;

import com.soldenia.common.byh.entity.OrderDetailEntity;

/**
 * Live room: role 3 = initiator creates the room, 2 = invited expert joins it.
 */
public interface ILivePresenter {
    void loginLiveAndEnterRoom(OrderDetailEntity order, int role);
}
