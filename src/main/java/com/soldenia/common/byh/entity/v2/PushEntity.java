package com.soldenia.common.byh.entity.v2;

import java.util.List;

/**
 * One push-centre page.
 */
public class PushEntity<T> {
    private List<T> msgList;

    public List<T> getMsgList() {
        return msgList;
    }
}
