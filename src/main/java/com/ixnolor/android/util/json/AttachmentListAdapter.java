/*
 * Converts between a JSON array and a RealmList of Question in both directions, handing each
 * element to the Gson context so Question's own mapping applies to every item. deserialize simply
 * forwards to fromJson, which always returns a new list, while serialize builds a fresh JsonArray
 * in the list's order.
 */
package com.ixnolor.android.util.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixnolor.android.data.model.db.Question;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class AttachmentListAdapter implements JsonDeserializer, JsonSerializer<RealmList<Question>> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        return fromJson(json, typeOfT, context);
    }

    public RealmList<Question> fromJson(final JsonElement json,
                                        final Type type,
                                        final JsonDeserializationContext context) {
        RealmList<Question> chapters = new RealmList<>();

        // getAsJsonArray throws when the element is not an array, and nothing here catches it, so
        // a non-array value fails the whole parse.
        JsonArray ja = json.getAsJsonArray();

        for (JsonElement item: ja) {
            Question picker = context.deserialize(item, Question.class);

            // Items are appended in array order, so list positions match the JSON positions.
            chapters.add(picker);
        }

        return chapters;
    }

    @Override
    public JsonElement serialize(final RealmList<Question> src,
                                 final Type typeOfSrc,
                                 final JsonSerializationContext context) {
        JsonArray ja = new JsonArray();

        for (Question item : src) {
            JsonElement je = context.serialize(item);

            ja.add(je);
        }

        return ja;
    }
}
