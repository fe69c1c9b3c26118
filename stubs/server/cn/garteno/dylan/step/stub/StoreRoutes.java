/*
 * Stand-in routes of the store (StoreActivity) and the equipment screen (Equipment).
 * The store sells the goods that have a StoreId, by GoodsType (0 weapons, 1 armour, 2 items); a
 * purchase takes the price from the role's Money and adds a bag entry
 * {G_GameRole_Good_Id, GoodsId, IsEquipedType 0}. Owned equipment is answered with the bag entry's
 * G_GameRole_Good_Id as GoodsId; wearing one sets its IsEquipedType to its slot (EquipTypeId 2 head,
 * 3 body, 4 foot, 5 ornament, 8 hand), at most one per slot. The role's Total* values, EquipCE and
 * defences are its bare values: the answers add the ATK/DEF of what it wears.
 */
package cn.garteno.dylan.step.stub;

import static cn.garteno.dylan.step.stub.GameServer.fail;
import static cn.garteno.dylan.step.stub.GameServer.intArg;
import static cn.garteno.dylan.step.stub.GameServer.ok;
import static cn.garteno.dylan.step.stub.GameState.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class StoreRoutes {

    private static final String ROLE = "Api/GameRoles/GameRole/";

    private StoreRoutes() {
    }

    static void register(GameServer server) {
        server.route("Api/GameRoles/Store/GetGoods", q -> {
            int type = intArg(q, "GoodsType");
            JsonArray rows = new JsonArray();
            for (JsonElement e : GameState.get().list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.has("StoreId") && num(g, "GoodsType") == type) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"StoreId", "Name", "Description", "Icon", "CategoryId", "Price"}) {
                        row.add(k, g.get(k));
                    }
                    rows.add(row);
                }
            }
            return ok(rows);
        });
        server.route("Api/GameRoles/Store/PurchaseGoods", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject g = GameState.find(GameState.get().list("goods"), "StoreId", intArg(q, "StoreId"));
            if (role == null || g == null) return fail("商品不存在");
            if (num(role, "Money") < num(g, "Price")) return fail("金币不足");
            JsonArray bag = role.getAsJsonArray("bag");
            JsonObject item = new JsonObject();
            item.addProperty("G_GameRole_Good_Id", GameState.nextId(bag, "G_GameRole_Good_Id"));
            item.addProperty("GoodsId", num(g, "Id"));
            item.addProperty("IsEquipedType", 0);
            bag.add(item);
            return ok(GameState.add(role, "Money", -num(g, "Price")));
        });
        server.route(ROLE + "GetMyEquip", q -> {
            JsonObject role = GameState.get().role(q);
            if (role == null) return fail("角色不存在");
            int slot = intArg(q, "EquipTypeId");
            JsonArray rows = new JsonArray();
            for (JsonElement e : role.getAsJsonArray("bag")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = GameState.get().goods(item);
                if (g.has("EquipTypeId") && num(g, "EquipTypeId") == slot) {
                    JsonObject row = new JsonObject();
                    row.addProperty("GoodsId", num(item, "G_GameRole_Good_Id"));
                    for (String k : new String[]{"Name", "Icon", "ATK", "Description", "CategoryId"}) {
                        row.add(k, g.get(k));
                    }
                    row.add("IsEquipedType", item.get("IsEquipedType"));
                    rows.add(row);
                }
            }
            return ok(rows);
        });
        server.route(ROLE + "PutOnEquip", q -> wear(q, true));
        server.route(ROLE + "TakeOffEquip", q -> wear(q, false));
        server.route(ROLE + "GetMyAttr", q -> {
            JsonObject role = GameState.get().role(q);
            return role == null ? fail("角色不存在") : ok(myAttr(role));
        });
    }

    /** PutOnEquip / TakeOffEquip: the owned piece GoodsId of slot EquipTypeId is worn or taken off. */
    private static Object wear(Map<String, String> q, boolean on) {
        JsonObject role = GameState.get().role(q);
        int slot = intArg(q, "EquipTypeId");
        JsonObject piece = null;
        if (role != null) {
            for (JsonElement e : role.getAsJsonArray("bag")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = GameState.get().goods(item);
                if (num(item, "G_GameRole_Good_Id") == intArg(q, "GoodsId")
                        && g.has("EquipTypeId") && num(g, "EquipTypeId") == slot) {
                    piece = item;
                }
            }
        }
        if (piece == null) return fail("没有这件装备");
        if (on) {
            for (JsonElement e : role.getAsJsonArray("bag")) {
                JsonObject item = e.getAsJsonObject();
                if (num(item, "IsEquipedType") == slot) item.addProperty("IsEquipedType", 0); // one piece per slot
            }
        }
        piece.addProperty("IsEquipedType", on ? slot : 0);
        JsonObject t = totals(role);
        JsonObject d = new JsonObject();
        d.addProperty("EqiupCE", String.valueOf(t.get("EquipCE").getAsInt())); // key spelled as the app reads it
        d.add("ATK", t.get("TotalATK"));
        d.add("DEF", t.get("TotalDEF"));
        for (String k : new String[]{"CRT", "HIT", "AVD", "STR", "CON", "DEX", "INT"}) {
            d.add(k, role.get("Total" + k));
        }
        for (String k : new String[]{"DuDefense", "YinDefense", "YangDefense"}) {
            d.add(k, role.get(k));
        }
        d.addProperty("MHP", String.valueOf(num(role, "TotalMHP")));
        d.addProperty("MMP", String.valueOf(num(role, "TotalMMP")));
        return ok(d);
    }

    /** GetMyAttr's Data (StatusModel): the role's values, the worn pieces per slot (or null) and the totals. */
    static JsonObject myAttr(JsonObject role) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"TotalSTR", "TotalCON", "TotalDEX", "TotalINT", "TotalMHP", "TotalHIT", "TotalAVD",
                "TotalCRT", "YinDefense", "YangDefense", "DuDefense", "GradeName", "Attr", "HP", "Food", "Water"}) {
            d.add(k, role.get(k));
        }
        d.addProperty("StuntOrder", role.get("StuntOrder").getAsInt());
        d.add("StatusName", new JsonArray());
        JsonObject t = totals(role);
        d.add("TotalATK", t.get("TotalATK"));
        d.add("TotalDEF", t.get("TotalDEF"));
        d.addProperty("EquipCE", String.valueOf(t.get("EquipCE").getAsInt()));
        String[][] slots = {{"2", "Head"}, {"3", "Body"}, {"4", "Foot"}, {"5", "Ornament"}, {"8", "Hand"}};
        for (String[] s : slots) {
            d.add(s[1], null);
            for (JsonElement e : role.getAsJsonArray("bag")) {
                JsonObject item = e.getAsJsonObject();
                if (String.valueOf(num(item, "IsEquipedType")).equals(s[0])) {
                    JsonObject g = GameState.get().goods(item);
                    JsonObject worn = new JsonObject();
                    worn.addProperty("Id", num(item, "G_GameRole_Good_Id"));
                    for (String k : new String[]{"Icon", "Name", "DEF", "ATK", "Description"}) {
                        worn.add(k, g.get(k));
                    }
                    d.add(s[1], worn);
                }
            }
        }
        return d;
    }

    /** TotalATK, TotalDEF and EquipCE of the role with the ATK/DEF of every worn piece added. */
    static JsonObject totals(JsonObject role) {
        int atk = 0;
        int def = 0;
        for (JsonElement e : role.getAsJsonArray("bag")) {
            JsonObject item = e.getAsJsonObject();
            if (num(item, "IsEquipedType") != 0) {
                JsonObject g = GameState.get().goods(item);
                atk += g.has("ATK") ? num(g, "ATK") : 0;
                def += g.has("DEF") ? num(g, "DEF") : 0;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("TotalATK", num(role, "TotalATK") + atk);
        t.addProperty("TotalDEF", num(role, "TotalDEF") + def);
        t.addProperty("EquipCE", num(role, "EquipCE") + atk + def);
        return t;
    }
}
