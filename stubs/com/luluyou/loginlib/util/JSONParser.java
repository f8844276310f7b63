// Stand-in for the sign-in library com.luluyou.loginlib: Gson with joda DateTime as ISO-8601 text.
package com.luluyou.loginlib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;

public class JSONParser {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
                @Override
                public void write(JsonWriter out, DateTime value) throws IOException {
                    out.value(value.toString());
                }

                @Override
                public DateTime read(JsonReader in) throws IOException {
                    return DateTime.parse(in.nextString());
                }
            }.nullSafe())
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
