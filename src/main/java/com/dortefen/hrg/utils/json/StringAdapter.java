package com.dortefen.hrg.utils.json;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads any json value into a String field: null as "", numbers and booleans as their text,
 * objects and arrays as their json.
 */
public class StringAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        // Peeking picks how to read the value without consuming it.
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                // A json null gives "", not null. A field missing from the json is never read here
                // and keeps its default.
                return "";
            case BOOLEAN:
                return String.valueOf(in.nextBoolean());
            case BEGIN_OBJECT:
            case BEGIN_ARRAY:
                // Objects and arrays come back as compact json text, so {"a": [1, 2]} becomes
                // {"a":[1,2]}.
                return JsonParser.parseReader(in).toString();
            default:
                // Strings, and numbers as their text. Any other token makes nextString throw.
                return in.nextString();
        }
    }
}
