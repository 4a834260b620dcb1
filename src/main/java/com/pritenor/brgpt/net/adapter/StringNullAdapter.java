/*
 * Gson adapter for String fields that reads the text "null" as an empty string and any other
 * primitive as its own string form. On write the string is wrapped unchanged in a JSON primitive,
 * so an empty string is not turned back into "null".
 */
package com.pritenor.brgpt.net.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Deserializes the literal string "null" as an empty string.
 */
public class StringNullAdapter implements JsonSerializer<String>, JsonDeserializer<String>{
    @Override
    public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Exceptions from getAsString, such as for an object or array, are swallowed here so that
        // input falls through to the primitive check below.
        try {
            if (jsonElement.getAsString().equals("null")) {
                return "" ;
            }
        } catch (Exception e){
        }
        try {
            // A non-primitive element makes getAsJsonPrimitive throw, and that error propagates;
            // only NumberFormatException is rewrapped as JsonSyntaxException.
            return jsonElement.getAsJsonPrimitive().getAsString() ;
        } catch (NumberFormatException e){
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(String s, Type type, JsonSerializationContext jsonSerializationContext) {
        return new JsonPrimitive(s);
    }
}
