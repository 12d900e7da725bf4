package com.soldenia.common.byh.db;

import android.content.Context;

/**
 * Push store; queries answer as a sticky ByPushListEvent.
 */
public interface IPushPresenter {
    void getPushEntitiesByTypeOnline(Context context, int userId, int pushType);

    void getPushListByBusType(String busType);

    void getPushListByUnBusType(String[] busTypes);

    void readPushByBusType(String[] busTypes);

    void readPushUnbussType(String[] busTypes);

    void readPushEntitiesByTypeOnline(Context context, String busType);
}
