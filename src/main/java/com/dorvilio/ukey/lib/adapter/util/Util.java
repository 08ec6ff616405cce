/*
 * Package-private JSON helper that builds a new Gson on each call, with a date pattern of the form
 * yyyy-MM-dd'T'HH:mm:ss, and parses a string into the requested class.
 */
package com.dorvilio.ukey.lib.adapter.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class Util {
    private static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return gsonBuilder.create();
    }

    public static <T> T fromJson(String json, Class<T> classType) {
        return createGson().fromJson(json, classType);
    }
}
