/*
 * Builds a ScormLessonData from a JSON object by walking its members and copying the recognized
 * keys through setters. fromJson takes the object's entry set, parseFields creates one instance
 * and calls applyField for each entry, and applyField switches on the key. Unrecognized keys are
 * ignored. Any exception raised during the walk, including one from a non-object input or a badly
 * typed field, makes fromJson return null instead of a partly filled object.
 */
package com.ixnolor.android.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixnolor.android.data.model.db.Outcome;
import com.ixnolor.android.data.model.db.QuestionResult;
import com.ixnolor.android.data.model.db.ScormLessonData;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class LessonDataAdapter implements JsonDeserializer {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        return fromJson(json, typeOfT, context);
    }

    public ScormLessonData fromJson(final JsonElement json,
                                    final Type type,
                                    final JsonDeserializationContext context) throws JsonParseException {
        try {
            JsonObject jr = json.getAsJsonObject();

            Set<Map.Entry<String, JsonElement>> entries = jr.entrySet();

            return parseFields(entries, context);
        }
        catch (Exception e) {
        }

        return null;
    }

    private ScormLessonData parseFields(Set<Map.Entry<String, JsonElement>> entries, final JsonDeserializationContext context) {
        // An object with no members yields null rather than an empty ScormLessonData, so {} gives
        // callers the same result as malformed input.
        if (entries == null || entries.isEmpty()) {
            return null;
        }

        ScormLessonData scld = new ScormLessonData();

        // Entries are applied one by one in the object's member order, each independently of the
        // others.
        for(Map.Entry<String, JsonElement> entry: entries) {
            applyField(scld, entry, context);
        }

        return scld;
    }

    private void applyField(ScormLessonData data, Map.Entry<String, JsonElement> entry, final JsonDeserializationContext context) {
        JsonElement je = entry.getValue();

        switch (entry.getKey()) {
            case "lesson_status":
                data.setLessonStatus(je.getAsString());
                break;
            case "session_time":
                data.setSessionTime(je.getAsString());
                break;
            case "total_time":
                // total_time is the only field with a fallback: a value that cannot be read as an
                // int, such as the string "abc", stores 0 instead of aborting the whole parse.
                try {
                    data.setTotalTime(je.getAsInt());
                }
                catch (Exception e) {
                    data.setTotalTime(0);
                }
                break;
            case "objectives":
                // Each objectives element becomes an Outcome through the Gson context; a non-array
                // value throws here and, through fromJson's catch, discards the whole result.
                RealmList<Outcome> objectives = new RealmList<>();

                for (JsonElement itemJe: je.getAsJsonArray()) {
                    Outcome item = context.deserialize(itemJe, Outcome.class);

                    objectives.add(item);
                }

                data.setObjectives(objectives);
                break;
            case "lesson_location":
                data.setLessonLocation(je.getAsString());
                break;
            case "interactions":
                RealmList<QuestionResult> results = new RealmList<>();

                // interactions follow the same pattern as objectives, with each element read as a
                // QuestionResult.
                for (JsonElement itemJe: je.getAsJsonArray()) {
                    QuestionResult item = context.deserialize(itemJe, QuestionResult.class);

                    results.add(item);
                }

                data.setInteractions(results);
                break;
            case "suspend_data":
                data.setSuspendData(je.getAsString());
                break;
        }
    }
}
