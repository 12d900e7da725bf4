package com.soldenia.common.byh.event;

import com.soldenia.common.byh.db.entity.ByPushEntity;

import java.util.List;

/**
 * Answer of a push-store query: code is the queried business type, or "4" for all other types.
 */
public class ByPushListEvent {
    private final String code;
    private final List<ByPushEntity> entities;

    public ByPushListEvent(String code, List<ByPushEntity> entities) {
        this.code = code;
        this.entities = entities;
    }

    public String getCode() {
        return code;
    }

    public List<ByPushEntity> getEntities() {
        return entities;
    }
}
