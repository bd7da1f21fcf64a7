/*
 * Keeps an arbitrary JSON value inside AnswerSet2 as raw text and turns that text back into JSON
 * on the way out. fromJson, reached through deserialize, stores the element's compact string form,
 * so nested structure survives as a single string. serialize reparses that string with JsonParser.
 */
package com.ixnolor.android.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixnolor.android.data.model.db.AnswerSet2;

import java.lang.reflect.Type;

public class ObjectJsonAdapter implements JsonDeserializer, JsonSerializer<AnswerSet2> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        return fromJson(json, typeOfT, context);
    }

    public JsonElement serialize(final AnswerSet2 src,
                                 final Type typeOfSrc,
                                 final JsonSerializationContext context) {

        // Serialization requires the stored text to describe a JSON object; getAsJsonObject throws
        // for stored text such as "[1,2]" or a bare number.
        JsonElement jr = new JsonParser().parse(src.getValue());

        return jr.getAsJsonObject();
    }

    public AnswerSet2 fromJson(final JsonElement json,
                           final Type type,
                           final JsonDeserializationContext context) throws JsonParseException {
        AnswerSet2 page = new AnswerSet2();

        // a JSON null leaves the value unset
        if(!json.isJsonNull()) {
            page.setValue(json.toString());
        }

        return page;
    }
}
