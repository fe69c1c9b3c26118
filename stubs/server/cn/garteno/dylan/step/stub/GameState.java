/*
 * In-memory state of the stand-in game server: the Gson tree of the data file (stubs/data.json, or the
 * file named by the system property "step.data"), mutated in place by the routes. Small look-up helpers.
 * Top-level keys: config, members, roles (each with its skills and bag), schools (with NPC and Assignments),
 * skills, goods (catalogue; StoreId set = sold in the store), pkRecords.
 */
package cn.garteno.dylan.step.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public final class GameState {

    private static GameState instance;

    /** The whole data tree; routes read and mutate it directly. */
    public final JsonObject root;

    private GameState(JsonObject root) {
        this.root = root;
    }

    /** The state of this class loader, loaded from the data file on first use. */
    public static synchronized GameState get() {
        if (instance == null) instance = new GameState(load());
        return instance;
    }

    /** Forgets every change: the next get() reloads the data file. */
    public static synchronized void reset() {
        instance = null;
    }

    private static JsonObject load() {
        Path file = Paths.get(System.getProperty("step.data", "stubs/data.json"));
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data not readable: " + file.toAbsolutePath()
                    + " (run from the project folder or set -Dstep.data=...)", e);
        }
    }

    // ---- parts of the tree ----

    public JsonObject config() {
        return root.getAsJsonObject("config");
    }

    /** A top-level list, created empty if the data file has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject member(String phone) {
        return find(list("members"), "phone", phone);
    }

    public JsonObject role(int id) {
        return find(list("roles"), "Id", id);
    }

    /** The role a request names by its GameRoleId. */
    public JsonObject role(Map<String, String> q) {
        return role(GameServer.intArg(q, "GameRoleId"));
    }

    public JsonObject school(int id) {
        return find(list("schools"), "Id", id);
    }

    public JsonObject skill(int id) {
        return find(list("skills"), "Id", id);
    }

    public JsonObject goods(int id) {
        return find(list("goods"), "Id", id);
    }

    /** The goods of a role's bag entry. */
    public JsonObject goods(JsonObject bagEntry) {
        return goods(num(bagEntry, "GoodsId"));
    }

    /** An NPC of any school, by its Id. */
    public JsonObject npc(int id) {
        for (JsonElement s : list("schools")) {
            JsonObject school = s.getAsJsonObject();
            if (school.has("NPC")) {
                JsonObject n = find(school.getAsJsonArray("NPC"), "Id", id);
                if (n != null) return n;
            }
        }
        return null;
    }

    // ---- helpers ----

    /** The first object of the list whose key equals value (compared as text, so 8 matches "8"); null if none. */
    public static JsonObject find(JsonArray list, String key, Object value) {
        if (list == null) return null;
        String wanted = String.valueOf(value);
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(wanted)) return o;
        }
        return null;
    }

    /** One more than the largest value of key in the list (1 for an empty list): a fresh Id. */
    public static int nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key)) max = Math.max(max, o.get(key).getAsInt());
        }
        return max + 1;
    }

    public static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    /** Adds delta to an int field and returns the new value. */
    public static int add(JsonObject o, String key, int delta) {
        int v = (o.has(key) ? o.get(key).getAsInt() : 0) + delta;
        o.addProperty(key, v);
        return v;
    }
}
