package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The back-end stand-in's state while it runs: the data of a new install from the files of
 * stubs/data (each an object of table name to rows, or to one object), and what the app writes.
 */
public class State {

    private final JsonObject data = new JsonObject();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** SMS codes kept per phone and SMS type, "phone/type" to code. */
    public final Map<String, String> smsCodes = new HashMap<>();

    State(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
    }

    /** One object the seed holds under name, e.g. the released version. */
    public synchronized JsonObject get(String name) {
        return data.getAsJsonObject(name);
    }

    /** The rows of a table, created empty when new. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** Adds a row under the next id of the table, kept in idKey. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        int id = lastIds.computeIfAbsent(table, t -> {
            int max = 0;
            for (JsonObject r : where(t, null, null)) {
                max = Math.max(max, r.has(idKey) ? r.get(idKey).getAsInt() : 0);
            }
            return max;
        }) + 1;
        lastIds.put(table, id);
        row.addProperty(idKey, id);
        table(table).add(row);
        return row;
    }

    /** The rows whose key holds value (compared as text); all rows for a null key. */
    public synchronized List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement field = key == null ? null : row.getAsJsonObject().get(key);
            if (key == null || (field != null && !field.isJsonNull() && field.getAsString().equals(String.valueOf(value)))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The first row whose key holds value, or null. */
    public JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
