/*
 * Reads a JSON array into a new RealmList of CourseRule, deserializing each element through the
 * Gson context as a CourseRule, with deserialize forwarding to fromJson. Any value that is not an
 * array, such as an object or a string, produces an empty list instead of an error.
 */
package com.ixnolor.android.util.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ixnolor.android.data.model.db.CourseRule;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class ChoiceListAdapter implements JsonDeserializer {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        return fromJson(json, typeOfT, context);
    }

    public RealmList<CourseRule> fromJson(final JsonElement json,
                                             final Type type,
                                             final JsonDeserializationContext context)
            throws JsonParseException {

        RealmList<CourseRule> rules = new RealmList<>();

        JsonArray ja;

        try {
            ja = json.getAsJsonArray();
        }
        catch (Exception e) {
            // anything that is not an array yields an empty list
            ja = new JsonArray();
        }

        // Only the array read is guarded; a failure while deserializing a single element still
        // propagates to the caller.
        for (JsonElement item: ja) {
            CourseRule picker = context.deserialize(item, CourseRule.class);
            rules.add(picker);
        }

        return rules;
    }
}
