package com.dortefen.certify.thrid.parsefull.impl;

import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.helper.AuthResponse;
import com.dortefen.certify.helper.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Parses the JSON body of a 200 answer into the token's type. A "data" that is a single value is
 * taken as a list of one, the form {@code ApiResponse} holds. A body that does not parse turns the
 * answer into a JSON_ERROR.
 */
public class JsonResponseParser<T> implements HttpRequest.Handler {

    /** Answers kept as their JSON object ({@link AuthResponse}) are made from it. */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        public <V> TypeAdapter<V> create(Gson gson, TypeToken<V> type) {
            final Class<? super V> raw = type.getRawType();
            if (!AuthResponse.class.isAssignableFrom(raw)) {
                return null;
            }
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<V>() {
                @Override
                public void write(JsonWriter out, V value) throws IOException {
                    out.jsonValue(value == null ? "null" : value.toString());
                }

                @Override
                @SuppressWarnings("unchecked")
                public V read(JsonReader in) throws IOException {
                    JsonElement element = elements.read(in);
                    try {
                        return (V) raw.getConstructor(JSONObject.class).newInstance(new JSONObject(element.toString()));
                    } catch (Exception e) {
                        throw new JsonParseException(e);
                    }
                }
            };
        }
    }).create();

    private final TypeToken<T> typeToken;

    public JsonResponseParser(TypeToken<T> typeToken) {
        this.typeToken = typeToken;
    }

    @Override
    public void onResponse(HttpRequest request, HttpRequest.HttpResponse response) {
        if (response.code != 200 || response.body == null) {
            return;
        }
        String text = response.body instanceof byte[]
                ? new String((byte[]) response.body, java.nio.charset.Charset.forName("UTF-8"))
                : response.body.toString();
        try {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                JsonElement data = object.get("data");
                if (data != null && !data.isJsonNull() && !data.isJsonArray()) {
                    JsonArray list = new JsonArray();
                    list.add(data);
                    object.add("data", list);
                }
            }
            response.body = GSON.fromJson(json, typeToken.getType());
        } catch (RuntimeException e) {
            response.code = ErrorCode.JSON_ERROR.getCode();
            response.message = ErrorCode.JSON_ERROR.getMsg();
        }
    }
}
