package com.soldenia.doctor.libdata.http.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;
import com.soldenia.doctor.libdata.http.bean.ConversationBean;

import java.util.List;

/**
 * Local table of IM ids with their names, images and types (upsert by id).
 */
public class ConversationDao extends SQLiteOpenHelper {
    private static final String TABLE = "conversation";
    private static ConversationDao sInstance;

    private ConversationDao(Context context) {
        super(context, "byh_conversation.db", null, 1);
    }

    public static synchronized ConversationDao getInstance() {
        if (sInstance == null) {
            sInstance = new ConversationDao(Utils.getApp());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT, image TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertOrUpdateInfo(ConversationBean bean) {
        if (bean == null || bean.getId() == null) return;
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("name", bean.getName());
        values.put("image", bean.getImage());
        values.put("type", bean.getType());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertMultiConversationInfo(List<ConversationBean> list) {
        if (list == null) return;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ConversationBean bean : list) {
                insertOrUpdateInfo(bean);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
