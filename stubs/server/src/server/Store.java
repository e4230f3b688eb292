// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's state, in memory: named tables of JSON rows, loaded at start from the
 * seed files (stubs/server/seed/*.json, each an object of tables; a table named in several files
 * gets all their rows), and the files uploaded since (path → bytes).
 */
public class Store {
    public final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    public Store() {
        File[] seeds = new File("stubs/server/seed").listFiles();
        Arrays.sort(seeds);
        for (File seed : seeds) {
            try (Reader reader = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            } catch (Exception e) {
                throw new IllegalStateException(seed.getPath(), e);
            }
        }
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The first row of the table whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement row : table(table)) {
            if (matches(row.getAsJsonObject(), field, value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every row of the table whose field equals value (compared as text). */
    public JsonArray all(String table, String field, Object value) {
        JsonArray result = new JsonArray();
        for (JsonElement row : table(table)) {
            if (matches(row.getAsJsonObject(), field, value)) {
                result.add(row);
            }
        }
        return result;
    }

    public static boolean matches(JsonObject row, String field, Object value) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && value != null && text(v).equals(String.valueOf(value));
    }

    /** A number without a trailing ".0", or the string itself. */
    public static String text(JsonElement v) {
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
            double d = v.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return v.getAsString();
    }

    /** Adds the row under the next free number in its id field, which it returns. */
    public int insert(String table, String idField, JsonObject row) {
        int next = 1;
        for (JsonElement e : table(table)) {
            next = Math.max(next, e.getAsJsonObject().get(idField).getAsInt() + 1);
        }
        row.addProperty(idField, next);
        table(table).add(row);
        return next;
    }

    public boolean remove(String table, String field, Object value) {
        JsonArray rows = table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (matches(rows.get(i).getAsJsonObject(), field, value)) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }

    public JsonObject user(Object memberId) {
        return find("users", "memberId", memberId);
    }
}
