/*
 * Stand-in routes of the character screen (状态 / 武功 / 背包) and of what other screens read from the
 * same data: the role's attributes with its worn equipment, its skills by category with the equipped
 * and ordered ones, sitting, and the bag (list, use, sell).
 * A role's bag entry is {G_GameRole_Good_Id, GoodsId, IsEquipedType}: GoodsId points into the goods
 * catalogue (GoodsType 0 weapon, 1 armor, 2 item; EquipTypeId 2 head, 3 body, 4 foot, 5 ornament,
 * 8 hand), IsEquipedType 0 = in the bag, anything else = worn. A role's skill entry is
 * {Id, Level, Score, Sequence, Order} over the skills catalogue (Type = the AllSkill list it goes in);
 * Sequence / Order above 0 = equipped / ordered at that place.
 */
package cn.garteno.dylan.step.stub;

import static cn.garteno.dylan.step.stub.GameServer.fail;
import static cn.garteno.dylan.step.stub.GameServer.intArg;
import static cn.garteno.dylan.step.stub.GameServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StateRoutes {

    private static final String ROLE = "Api/GameRoles/GameRole/";
    private static final String[] SKILL_TYPES = {"PuTong", "QuanJiao", "BingRen", "NeiGong", "QingGong", "JueXue"};
    private static final String[] BAG_TABS = {"Weapon", "Armor", "Item"};

    private StateRoutes() {
    }

    static void register(GameServer server) {
        server.route(ROLE + "EndSit", q -> {
            JsonObject role = GameState.get().role(q);
            if (role == null) return fail("角色不存在");
            int perMinute = GameState.get().config().get("SitAddHPByMinutes").getAsInt();
            int hp = GameState.num(role, "HP") + intArg(q, "SitSeconds") * perMinute / 60;
            role.addProperty("HP", Math.min(hp, GameState.num(role, "TotalMHP")));
            return ok(GameState.num(role, "HP"));
        });
        server.route(ROLE + "GetEquipedAndOrderSkill", q -> {
            JsonObject role = GameState.get().role(q);
            if (role == null) return fail("角色不存在");
            return ok(skills(role));
        });
        server.route(ROLE + "GetMyGoods", q -> {
            JsonObject role = GameState.get().role(q);
            if (role == null) return fail("角色不存在");
            JsonObject data = new JsonObject();
            for (String tab : BAG_TABS) data.add(tab, new JsonArray());
            for (JsonElement e : role.getAsJsonArray("bag")) {
                JsonObject entry = e.getAsJsonObject();
                if (GameState.num(entry, "IsEquipedType") != 0) continue;
                JsonObject goods = GameState.get().goods(entry);
                JsonObject item = new JsonObject();
                item.addProperty("G_GameRole_Good_Id", GameState.num(entry, "G_GameRole_Good_Id"));
                for (String key : new String[]{"Name", "Description", "Icon", "CategoryId", "Price"}) {
                    item.add(key, goods.get(key));
                }
                data.getAsJsonArray(BAG_TABS[GameState.num(goods, "GoodsType")]).add(item);
            }
            return ok(data);
        });
        server.route(ROLE + "UseGoods", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject entry = role == null ? null : GameState.find(role.getAsJsonArray("bag"), "G_GameRole_Good_Id", intArg(q, "GoodsId"));
            if (entry == null || GameState.num(entry, "IsEquipedType") != 0) return fail("背包中没有这件物品");
            JsonObject goods = GameState.get().goods(entry);
            if (!goods.has("ObjectType")) return fail("该物品不能使用");
            int type = GameState.num(goods, "ObjectType");
            int value = GameState.num(goods, "ObjectValue");
            if (type == 10) raise(role, "HP", "TotalMHP", value);
            if (type == 11) raise(role, "MP", "TotalMMP", value);
            role.getAsJsonArray("bag").remove(entry);
            JsonObject effect = new JsonObject();
            effect.addProperty("ObjectType", type);
            effect.addProperty("ObjectValue", value);
            JsonArray data = new JsonArray();
            data.add(effect);
            return ok(data);
        });
        server.route(ROLE + "SellGoods", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject entry = role == null ? null : GameState.find(role.getAsJsonArray("bag"), "G_GameRole_Good_Id", intArg(q, "MyGoodsId"));
            if (entry == null || GameState.num(entry, "IsEquipedType") != 0) return fail("背包中没有这件物品");
            JsonObject goods = GameState.get().goods(entry);
            role.getAsJsonArray("bag").remove(entry);
            GameState.add(role, "Money", GameState.num(goods, "Price"));
            return ok(null, "出售成功");
        });
    }

    /** Adds value to the role's key, capped at its max key. */
    private static void raise(JsonObject role, String key, String max, int value) {
        role.addProperty(key, Math.min(GameState.num(role, key) + value, GameState.num(role, max)));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** GetEquipedAndOrderSkill's Data: every skill of the role by Type, the equipped ones by Sequence, the ordered ones by Order. */
    private static JsonObject skills(JsonObject role) {
        JsonObject all = new JsonObject();
        for (String type : SKILL_TYPES) all.add(type, new JsonArray());
        List<JsonObject> equiped = new ArrayList<>();
        List<JsonObject> ordered = new ArrayList<>();
        for (JsonElement e : role.getAsJsonArray("skills")) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject skill = GameState.get().skill(GameState.num(mine, "Id"));
            JsonObject s = new JsonObject();
            for (String key : new String[]{"Id", "Name", "Icon", "Description", "CD", "DamageValue", "ConsumeMP",
                    "ConsumeRage", "SkillAttrName", "SkillCE", "TotalLevel", "TotalScore"}) {
                s.add(key, skill.get(key));
            }
            for (String key : new String[]{"Level", "Score", "Sequence", "Order"}) s.add(key, mine.get(key));
            s.addProperty("IsEquiped", GameState.num(mine, "Sequence") > 0);
            all.getAsJsonArray(skill.get("Type").getAsString()).add(s);
            if (GameState.num(mine, "Sequence") > 0) equiped.add(s);
            if (GameState.num(mine, "Order") > 0) ordered.add(s);
        }
        equiped.sort(Comparator.comparingInt(s -> GameState.num(s, "Sequence")));
        ordered.sort(Comparator.comparingInt(s -> GameState.num(s, "Order")));
        JsonObject data = new JsonObject();
        data.add("AllSkill", all);
        data.add("EquipedSkill", array(equiped));
        data.add("OrderSkill", array(ordered));
        data.addProperty("StuntOrder", role.get("StuntOrder").getAsString());
        return data;
    }
}
