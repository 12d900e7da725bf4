package com.soldenia.common.byh.entity;

import com.soldenia.common.byh.entity.v2.ExpertCardEntityV2;

/**
 * Expert card as loaded for the signed-in doctor: isfriend 0 = not a friend, 1 = friend.
 */
public class ExpertCardEntity extends ExpertCardEntityV2 {
    private int isfriend;

    public int getIsfriend() {
        return isfriend;
    }
}
