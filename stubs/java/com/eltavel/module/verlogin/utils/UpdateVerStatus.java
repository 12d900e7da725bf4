// Stand-in for the sign-in module's UpdateVerStatus: keeps the kind of the open consultation (4626 / 4627).
package com.eltavel.module.verlogin.utils;

import android.content.Context;

import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

public class UpdateVerStatus implements IUpdateVerStatus {

    private static final String PREFS = "ver_status";
    private static final UpdateVerStatus INSTANCE = new UpdateVerStatus();

    public static UpdateVerStatus getInstance() {
        return INSTANCE;
    }

    @Override
    public void changeConsuStatus(Context context, int status) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("consuStatus", status).apply();
    }

    @Override
    public int getConsuStatus(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("consuStatus", 4626);
    }

    @Override
    public void init(Context context) {
    }
}
