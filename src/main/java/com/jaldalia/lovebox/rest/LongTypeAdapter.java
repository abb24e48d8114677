/*
 * Gson adapter for Long that reads every value as text, turning unparsable input into null, and
 * writes either null or a plain number.
 */
package com.jaldalia.lovebox.rest;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Long> {
    @Override
    public Long read(JsonReader reader) throws IOException {
        return readLong(reader);
    }

    @Override
    public void write(JsonWriter writer, Long value) throws IOException {
        writeLong(writer,value);
    }

    public Long readLong(JsonReader reader) throws IOException {
        Long result = null;
        if  (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
        } else {
            // nextString accepts quoted strings and numbers alike, so "42" and 42 both give 42L,
            // while "4.5" or "abc" fail to parse and yield null.
            String val = reader.nextString();
            try {
                result = Long.valueOf(val);
            } catch (NumberFormatException ex) {

            }
        }
        return result;
    }

    public void writeLong(JsonWriter writer, Long value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }
}
