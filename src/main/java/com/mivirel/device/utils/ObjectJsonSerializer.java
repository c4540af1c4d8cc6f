/*
 * Writes objects as JSON text by reflection. For each non-final field declared on the object's
 * class, a bean-style getter is looked up by name and called, and any non-null result is written
 * according to its type. Nested objects and lists are handled recursively. toJson is the entry
 * point, and appendObject and appendList call each other to build the text in one shared
 * StringBuffer.
 */
package com.mivirel.device.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个简单的对象JSON序列化实现
 */

public class ObjectJsonSerializer {
    private static final String TAG = ObjectJsonSerializer.class.getSimpleName();

    private ObjectJsonSerializer() {

    }

    /**
     * A null input gives an empty string; a List becomes a JSON array, and anything else becomes a
     * single object.
     */
    public static String toJson(Object obj) {
        String jsonStr = "";
        if (obj == null) {
            return jsonStr;
        }

        StringBuffer buffer = new StringBuffer();

        if (obj instanceof List<?>) {
            buffer.append("[");
            List<Object> list = (List<Object>) obj;
            for (int i = 0; i < list.size(); i++) {
                // Each element goes through appendObject, and commas go only between elements,
                // e.g. three items give three objects joined by two commas.
                appendObject(buffer, list.get(i));

                if (i < list.size() - 1) {
                    buffer.append(",");
                }
            }
            buffer.append("]");
        } else {
            appendObject(buffer, obj);
        }
        jsonStr = buffer.toString();
        return jsonStr;
    }

    /**
     * Only fields declared on this exact class are taken, not those of superclasses; static fields
     * are included when they are not final.
     */
    private static void collectNonFinalFields(Class<?> clazz, List<Field> list) {
        if (clazz == null) {
            return;
        }

        if (list == null) {
            list = new ArrayList<Field>();
        }

        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            if (!Modifier.isFinal(f.getModifiers())) {
                list.add(f);
            }
        }
    }

    private static void appendObject(StringBuffer buffer, Object obj) {
        if (buffer == null || obj == null) {
            return;
        }

        buffer.append("{");

        List<Field> fields = new ArrayList<>();
        collectNonFinalFields(obj.getClass(), fields);

        if (!fields.isEmpty()) {
            Object value = null;
            String fieldName = null;
            Method method = null;
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                fieldName = field.getName();
                String getterName = null;
                // Getter names follow bean style: a field name gives getName, a boolean online
                // gives isOnline, and a boolean already starting with is, such as isOpen, is used
                // unchanged. Subtracting 32 uppercases a lowercase ASCII first letter.
                if (field.getType() == boolean.class || field.getType() == Boolean.class){
                    if(!TextUtils.isEmpty(fieldName)&&fieldName.startsWith("is")){
                        getterName = fieldName;
                    }else {
                        getterName =  "is"+(char)(fieldName.charAt(0)-32)+fieldName.substring(1);
                    }
                }else {
                    getterName = "get"+(char)(fieldName.charAt(0)-32)+fieldName.substring(1);
                }

                method = null;
                value = null;

                try {
                    // getMethod finds only public methods, including inherited ones; a field with
                    // no such getter is skipped.
                    method = obj.getClass().getMethod(getterName);
                } catch (NoSuchMethodException e) {
                }

                try {
                    if (method != null) {
                        value = method.invoke(obj);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

                if (value != null) {
                    // A comma is needed unless this is the first member after the opening brace,
                    // so skipped fields leave no stray commas.
                    if (buffer.charAt(buffer.length() - 1) != '{') {
                        buffer.append(",");
                    }
                    buffer.append("\"");
                    buffer.append(fieldName);
                    buffer.append("\":");
                    // Numbers and booleans are written bare, strings and chars are quoted and
                    // escaped by fastjson, lists go through appendList, and anything else is
                    // written recursively as a nested object.
                    if (value instanceof Number || value instanceof Boolean) {
                        buffer.append(value.toString());
                    } else if (value instanceof String || value instanceof Character) {
                        buffer.append(JSON.toJSONString(value.toString()));
                    } else if (value instanceof List<?>) {
                        appendList(buffer, value);
                    } else {
                        appendObject(buffer, value);
                    }
                }
            }
        }

        buffer.append("}");
    }

    private static void appendList(StringBuffer buffer, Object obj) {
        if (buffer == null || obj == null) {
            return;
        }

        // The only caller passes values already checked to be a List, so this unchecked cast
        // holds.
        List<Object> list = (List<Object>) obj;

        buffer.append("[");
        for (int i = 0; i < list.size(); i++) {
            appendObject(buffer, list.get(i));

            if (i < list.size() - 1) {
                buffer.append(",");
            }
        }
        buffer.append("]");
    }
}
