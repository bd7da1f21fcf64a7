/*
 * Reads a JSON array into a RealmList of NamedItem, one context-deserialized item per element,
 * with deserialize forwarding to fromJson. Any failure, whether the value is not an array or an
 * element cannot be read, returns null rather than a partial or empty list, so callers must handle
 * a missing tag list.
 */
package com.ixnolor.android.util.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ixnolor.android.data.model.db.NamedItem;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class TagListAdapter implements JsonDeserializer {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        return fromJson(json, typeOfT, context);
    }

    public RealmList<NamedItem> fromJson(final JsonElement json,
                                         final Type type,
                                         final JsonDeserializationContext context) throws JsonParseException {

        try {
            // The list is created inside the try, so nothing partial escapes when an element fails
            // midway.
            RealmList<NamedItem> tags = new RealmList<>();

            JsonArray ja = json.getAsJsonArray();

            for (JsonElement item: ja) {
                NamedItem picker = context.deserialize(item, NamedItem.class);

                tags.add(picker);
            }

            return tags;
        }
        catch (Exception e) {
            // malformed tags yield no list
        }

        return null;
    }
}
