package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the learning platform's server: the questions of tests and completion questions.
 * They go out as one JSON list, encrypted the way the app decrypts them (AES/CBC/PKCS5, a random
 * IV, "base64(iv).base64(data)", the key being the SHA-256 of the user name followed by the key
 * suffix of the seed data); question texts are Base64. Submitted answers are scored here by
 * question type.
 */
final class TestContent {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String keySuffix;

    TestContent(String keySuffix) {
        this.keySuffix = keySuffix;
    }

    // ==============================================================================================
    // Questions as the app's Question model reads them

    /** The questions of a unit, with the texts Base64-encoded. */
    static JsonArray questionsJson(PlatformState.Unit unit, String base) {
        JsonArray questions = new JsonArray();
        for (JsonElement item : Json.array(unit.seed, "questions")) {
            JsonObject seed = Json.withBase(item, base).getAsJsonObject();
            String text = Json.str(seed, "text", "");
            JsonObject options = Json.object(seed, "options");
            JsonElement answers = seed.get("answers");
            JsonElement correct = seed.get("correct_answers");
            if ("Match".equals(Json.str(seed, "type", "")) && correct == null) {
                correct = Json.of(fillGapsCorrectIds(Json.stripTags(text)));
            }
            questions.add(Json.obj(
                    "id", Json.integer(seed, "id", 0),
                    "text", Json.base64(text),
                    "text_simplified", Json.base64(Json.stripTags(text)),
                    "type", Json.str(seed, "type", ""),
                    "answers", answers == null ? new JsonObject() : answers,
                    "correct_answers", correct == null ? new JsonObject() : correct,
                    "feedback", Json.str(seed, "feedback", null),
                    "options", options == null ? new JsonObject() : options,
                    "weight", Json.integer(seed, "weight", 1)));
        }
        return questions;
    }

    String encrypt(String keyName, String plainText) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest((keyName + keySuffix).getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(iv) + "." + Base64.getEncoder().encodeToString(encrypted);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts what the app encrypted with the same key ("iv.data", or data alone with the app's fixed IV). */
    String decrypt(String keyName, String cipherText) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest((keyName + keySuffix).getBytes(StandardCharsets.UTF_8));
            String trimmed = cipherText.trim();
            byte[] iv;
            byte[] data;
            int dot = trimmed.indexOf('.');
            if (dot < 0) {
                iv = "s4mpl3Ap$s4mpl3A".getBytes(StandardCharsets.UTF_8);
                data = Base64.getMimeDecoder().decode(trimmed);
            } else {
                iv = Base64.getMimeDecoder().decode(trimmed.substring(0, dot));
                data = Base64.getMimeDecoder().decode(trimmed.substring(dot + 1));
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ==============================================================================================
    // Scoring

    /**
     * Scores the answers given to a unit's questions: the weights of the questions answered right,
     * in percent of all weights (whole percent, as the app counts).
     *
     * @param answers the "questions" list of a submitted progress: {"id": ..., "answers": {...}}
     */
    static int score(PlatformState.Unit unit, JsonArray answers) {
        Map<Integer, JsonElement> given = new LinkedHashMap<>();
        for (JsonElement item : answers) {
            if (item.isJsonObject()) {
                Integer id = Json.integerOrNull(item.getAsJsonObject(), "id");
                if (id != null) {
                    given.put(id, item.getAsJsonObject().get("answers"));
                }
            }
        }
        int total = 0;
        int right = 0;
        for (JsonElement item : Json.array(unit.seed, "questions")) {
            JsonObject question = item.getAsJsonObject();
            int weight = Json.integer(question, "weight", 1);
            total += weight;
            JsonElement answer = given.get(Json.integer(question, "id", 0));
            if (answer != null && answer.isJsonObject() && isRight(question, answer.getAsJsonObject())) {
                right += weight;
            }
        }
        return total == 0 ? 0 : right * 100 / total;
    }

    static boolean isRight(JsonObject question, JsonObject answer) {
        switch (Json.str(question, "type", "")) {
            case "MultipleOne":
                return multipleChoiceRight(question, answer);
            case "Match":
                return fillGapsRight(question, answer);
            case "FreeText":
            case "ExtendedFreeText":
                return freeTextRight(question, answer);
            case "DragAndDrop":
                return dragAndDropRight(question, answer);
            case "Order":
                return orderRight(question, answer);
            default:
                return false;
        }
    }

    /** The selected option ids (the keys) are exactly the options marked "on". */
    private static boolean multipleChoiceRight(JsonObject question, JsonObject answer) {
        List<String> correct = new ArrayList<>();
        JsonObject correctAnswers = Json.object(question, "correct_answers");
        if (correctAnswers != null) {
            for (Map.Entry<String, JsonElement> entry : correctAnswers.entrySet()) {
                if ("on".equals(entry.getValue().getAsString())) {
                    correct.add(entry.getKey());
                }
            }
        }
        List<String> selected = new ArrayList<>(answer.keySet());
        return selected.size() == correct.size() && selected.containsAll(correct);
    }

    /** Gap by gap, the chosen option id is the first option of the gap. */
    private static boolean fillGapsRight(JsonObject question, JsonObject answer) {
        Map<String, String> correct = fillGapsCorrectIds(Json.stripTags(Json.str(question, "text", "")));
        for (Map.Entry<String, String> gap : correct.entrySet()) {
            JsonElement chosen = answer.get(gap.getKey());
            if (chosen == null || !gap.getValue().equals(chosen.getAsString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The option ids the app gives the gaps "[right|wrong|...]" of a text: numbered from 1 across
     * all gaps in order, a single-option gap whose text came before taking the id of that first one. The
     * answer to gap n (counted from 1) is the id of the gap's first option.
     */
    static Map<String, String> fillGapsCorrectIds(String text) {
        Map<String, String> correct = new LinkedHashMap<>();
        Matcher matcher = Pattern.compile("\\[(.*?)\\]").matcher(text);
        Map<String, Integer> singles = new LinkedHashMap<>();
        int next = 1;
        int gap = 1;
        while (matcher.find()) {
            String[] options = matcher.group(1).split("\\|");
            int first = next;
            if (options.length == 1 && singles.containsKey(options[0])) {
                first = singles.get(options[0]);
            } else {
                if (options.length == 1) {
                    singles.put(options[0], next);
                }
                next += options.length;
            }
            correct.put(String.valueOf(gap++), String.valueOf(first));
        }
        return correct;
    }

    /** Points of the keywords found (synonyms) or not found (the others) reach the question's threshold. */
    private static boolean freeTextRight(JsonObject question, JsonObject answer) {
        String text = "";
        for (Map.Entry<String, JsonElement> entry : answer.entrySet()) {
            text = entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString();
            break;
        }
        text = text.toLowerCase(Locale.ROOT);
        int points = 0;
        JsonObject keywords = Json.object(question, "answers");
        if (keywords != null) {
            for (Map.Entry<String, JsonElement> entry : keywords.entrySet()) {
                JsonObject keyword = entry.getValue().getAsJsonObject();
                boolean synonym = Json.bool(keyword, "type", false);
                for (String option : Json.str(keyword, "text", "").toLowerCase(Locale.ROOT).split("\\|")) {
                    if (option.trim().isEmpty()) {
                        continue;
                    }
                    boolean found = Pattern.compile("\\b" + Pattern.quote(option.trim()) + "\\b", Pattern.UNICODE_CASE).matcher(text).find();
                    if (synonym == found) {
                        points += Json.integer(keyword, "points", 0);
                    }
                }
            }
        }
        return points >= Json.integer(Json.object(question, "options"), "accumulated_points", 0);
    }

    /**
     * The question's answers come in pairs (first and second, third and fourth, ...); the answer
     * lists them as {"0": {id: text}, "1": {id: text}, ...}, left and right alternating. Each pair
     * must stand at the same position on both sides.
     */
    private static boolean dragAndDropRight(JsonObject question, JsonObject answer) {
        List<String> left = new ArrayList<>();
        List<String> right = new ArrayList<>();
        boolean toLeft = true;
        for (Map.Entry<String, JsonElement> group : answer.entrySet()) {
            if (group.getValue().isJsonObject()) {
                (toLeft ? left : right).addAll(group.getValue().getAsJsonObject().keySet());
            }
            toLeft = !toLeft;
        }
        List<String> keys = new ArrayList<>(Json.object(question, "answers") == null
                ? Collections.emptySet() : Json.object(question, "answers").keySet());
        if (keys.isEmpty() || keys.size() % 2 != 0) {
            return false;
        }
        for (int i = 0; i < keys.size(); i += 2) {
            int first = position(left, right, keys.get(i));
            int second = position(left, right, keys.get(i + 1));
            if (first < 0 || second < 0 || first != second) {
                return false;
            }
        }
        return true;
    }

    private static int position(List<String> left, List<String> right, String key) {
        int index = left.indexOf(key);
        return index >= 0 ? index : right.indexOf(key);
    }

    /** The answer's rows {"0": {id: text}, ...} list the ids in ascending order. */
    private static boolean orderRight(JsonObject question, JsonObject answer) {
        List<Integer> expected = new ArrayList<>();
        JsonObject answers = Json.object(question, "answers");
        if (answers == null) {
            return false;
        }
        for (String key : answers.keySet()) {
            expected.add(Integer.valueOf(key));
        }
        Collections.sort(expected);
        List<Integer> given = new ArrayList<>();
        for (Map.Entry<String, JsonElement> row : answer.entrySet()) {
            if (!row.getValue().isJsonObject() || row.getValue().getAsJsonObject().keySet().isEmpty()) {
                return false;
            }
            try {
                given.add(Integer.valueOf(row.getValue().getAsJsonObject().keySet().iterator().next()));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return expected.equals(given);
    }
}
