package com.soldenia.doctor.libdata.http.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public class JSONUtils {
    private static final Gson GSON = new Gson();

    /** A parsed JSON array (e.g. NetResponseMessage.getData()) as a list of cls; null when data is no array. */
    public static <T> ArrayList<T> object2List(Object data, Class<T> cls) {
        if (data == null) return null;
        JsonElement tree = data instanceof String ? GSON.fromJson((String) data, JsonElement.class) : GSON.toJsonTree(data);
        if (tree == null || !tree.isJsonArray()) return null;
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement element : tree.getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}
