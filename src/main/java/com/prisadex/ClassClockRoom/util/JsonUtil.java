/*
 * Converts objects to and from JSON, with a new Gson for each call. fromJson returns null instead
 * of failing on bad text, while fromJson2 takes a Type for generic targets such as lists and lets
 * Gson's exceptions reach the caller.
 */
package com.prisadex.ClassClockRoom.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {

    public static String toJson2(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }


    public static String toJson(Object object) {
        return toJson2(object);
    }

    /** Gson; null when the text does not parse. */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return fromJson3(json, classOfT);
    }

    public static <T> T fromJson3(String json, Class<T> classOfT) {
        T t = null;
        Gson gson = new Gson();

        // 防止解析json异常，中断执行代码
        try {
            // Any exception or error is caught here, so t stays null on text that does not parse.
            t = gson.fromJson(json, classOfT);
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return t;
    }

    public static <T> T fromJson2(String json, Type classOfT) {
        Gson gson = new Gson();
        T lst = gson.fromJson(json, classOfT);
        return lst;
    }


}
