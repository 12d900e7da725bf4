package com.soldenia.common.util;

import java.lang.reflect.Field;

public class ReflectionUtil {

    /** Value of the field declared in obj's class or a superclass; null when there is none. */
    public static Object getSuperFieldValue(Object obj, String fieldName) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
