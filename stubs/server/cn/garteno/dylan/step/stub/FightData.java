/*
 * Fight data of the stand-in: the Data of BattalModel2, built from a role or an NPC of
 * the data file and the skills catalogue. One side is {Attr, DamageValueList, AttrTypeId, ResistStatus};
 * data(a, b) puts the player's side under a_ and the opponent's under b_.
 * A role fights at its current HP/MP with its PuTong skills and its placed skills in their order: the
 * player (a) its equipped ones (Sequence > 0), a defending role (b) its ordered ones (Order > 0); an NPC
 * with the catalogue skills of its "Skills" ids at full HP/MP. A skill deals its catalogue DamageValue.
 * Every skill carries its GalleryInfo, a side's lists are never null, ResistStatus is [] and Stunt null,
 * and a side that could afford none of its skills gets the catalogue's first free PuTong (CD 0, no MP,
 * no rage) first.
 */
package cn.garteno.dylan.step.stub;

import static cn.garteno.dylan.step.stub.GameState.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FightData {

    private static final String[] SKILL_KEYS = {"Name", "Icon", "SkillGalleryPath", "Description", "DamageValue",
            "Dispersion", "SkillAttrTypeId", "DamageType", "CanCRT", "Rounds", "CD", "ConsumeRage", "ConsumeMP",
            "GetStatusprobability", "IsNeedMove", "Object", "GalleryInfo"};

    private FightData() {
    }

    /** BattalModel2's Data of player role a against b (a role or an NPC): a's side with the prefix a_, b's with b_. */
    static JsonObject data(JsonObject a, JsonObject b) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : side(a, "Sequence").entrySet()) data.add("a_" + e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : side(b, "Order").entrySet()) data.add("b_" + e.getKey(), e.getValue());
        return data;
    }

    /** One side of a fight: a role of the data file (it has TotalMHP) with its skills placed by key, or an NPC. */
    private static JsonObject side(JsonObject roleOrNpc, String key) {
        boolean role = roleOrNpc.has("TotalMHP");
        JsonObject attr = new JsonObject();
        attr.addProperty("MHP", num(roleOrNpc, role ? "TotalMHP" : "MHP"));
        attr.addProperty("HP", num(roleOrNpc, role ? "HP" : "MHP"));
        attr.addProperty("MMP", num(roleOrNpc, role ? "TotalMMP" : "MMP"));
        attr.addProperty("MP", num(roleOrNpc, role ? "MP" : "MMP"));
        attr.addProperty("Rage", role ? num(roleOrNpc, "Rage") : 0);
        attr.addProperty("DEX", num(roleOrNpc, role ? "TotalDEX" : "DEX"));
        for (String k : new String[]{"HIT", "AVD", "CRT"}) {
            attr.add(k, roleOrNpc.get(role ? "Total" + k : k));
        }
        for (String k : new String[]{"YinDefense", "YangDefense", "DuDefense"}) {
            attr.add(k, roleOrNpc.get(role ? k : k + "Value"));
        }
        attr.addProperty("StuntOrder", role ? roleOrNpc.get("StuntOrder").getAsString() : "0");

        JsonArray puTong = new JsonArray();
        JsonArray skill = new JsonArray();
        boolean free = false;
        for (JsonObject s : skills(roleOrNpc, role, key)) {
            JsonObject catalogue = GameState.get().skill(num(s, "Id"));
            free |= isFree(catalogue);
            ("PuTong".equals(catalogue.get("Type").getAsString()) ? puTong : skill).add(skill(catalogue, num(s, key)));
        }
        if (!free) {
            for (JsonElement e : GameState.get().list("skills")) {
                JsonObject catalogue = e.getAsJsonObject();
                if ("PuTong".equals(catalogue.get("Type").getAsString()) && isFree(catalogue)) {
                    JsonArray first = new JsonArray();
                    first.add(skill(catalogue, 0));
                    first.addAll(puTong);
                    puTong = first;
                    break;
                }
            }
        }
        JsonObject list = new JsonObject();
        list.add("PuTong", puTong);
        list.add("Skill", skill);
        list.add("Stunt", null);

        JsonObject side = new JsonObject();
        side.add("Attr", attr);
        side.add("DamageValueList", list);
        side.addProperty("AttrTypeId", attrTypeId(roleOrNpc.get(role ? "Attr" : "AttrName").getAsString()));
        side.add("ResistStatus", new JsonArray());
        return side;
    }

    /** The attribute ids of the fight (DefenseAttributeId's): 阴 2, 阳 6, 毒 7; none 0. */
    private static int attrTypeId(String name) {
        return "阴".equals(name) ? 2 : "阳".equals(name) ? 6 : "毒".equals(name) ? 7 : 0;
    }

    /** A role's PuTong and placed skill entries ({Id, Sequence, Order, ...}) by key, or an NPC's as {Id, key 0}. */
    private static List<JsonObject> skills(JsonObject roleOrNpc, boolean role, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (role) {
            for (JsonElement e : roleOrNpc.getAsJsonArray("skills")) {
                JsonObject mine = e.getAsJsonObject();
                String type = GameState.get().skill(num(mine, "Id")).get("Type").getAsString();
                if ("PuTong".equals(type) || num(mine, key) > 0) list.add(mine);
            }
            list.sort(Comparator.comparingInt(s -> num(s, key)));
        } else {
            for (JsonElement id : roleOrNpc.getAsJsonArray("Skills")) {
                JsonObject s = new JsonObject();
                s.add("Id", id);
                s.addProperty(key, 0);
                list.add(s);
            }
        }
        return list;
    }

    private static boolean isFree(JsonObject catalogue) {
        return num(catalogue, "CD") == 0 && num(catalogue, "ConsumeMP") == 0 && num(catalogue, "ConsumeRage") == 0;
    }

    /** A SkillBean of the fight at its place; Status only when the catalogue has a non-empty one. */
    private static JsonObject skill(JsonObject catalogue, int place) {
        JsonObject s = new JsonObject();
        s.add("SkillId", catalogue.get("Id"));
        for (String k : SKILL_KEYS) s.add(k, catalogue.get(k));
        s.addProperty("Sequence", place);
        if (catalogue.has("Status") && catalogue.getAsJsonArray("Status").size() > 0) {
            s.add("Status", catalogue.get("Status"));
        }
        return s;
    }
}
