/*
 * Stand-in routes of the PK (论剑): the hub's rank card, matching, the fight data (BattalModel2) of a fight
 * against another role or against a school's NPC, saving a result, the records, the ranking, and the
 * attack / defence kung-fu set-up (what is saved here is what the next GetEquipedAndOrderSkill answers).
 * Per role: Score, WinTimes, LoseTimes, CurFightCount with FightDay (the count is the day's: it restarts
 * on another day), Ranking (by Score, recomputed after every saved fight) and the last match's
 * opponent (PkOpponent: a role Id, or 0 for the NPC of PkSchoolId). A saved fight adds the role's record
 * {GameRoleId, Avatar, GameRoleName, GradeName, EquipCE, EquipedSkillCE, IsWin, Score} to pkRecords.
 * The fight data is FightData's.
 */
package cn.garteno.dylan.step.stub;

import static cn.garteno.dylan.step.stub.GameServer.arg;
import static cn.garteno.dylan.step.stub.GameServer.boolArg;
import static cn.garteno.dylan.step.stub.GameServer.fail;
import static cn.garteno.dylan.step.stub.GameServer.intArg;
import static cn.garteno.dylan.step.stub.GameServer.ok;
import static cn.garteno.dylan.step.stub.GameState.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PkRoutes {

    private static final String PK = "Api/GameRoles/PK/";
    private static final String ROLE = "Api/GameRoles/GameRole/";

    private PkRoutes() {
    }

    static void register(GameServer server) {
        server.route(ROLE + "GetRankInfo", q -> {
            JsonObject role = GameState.get().role(q);
            if (role == null) return fail("角色不存在");
            JsonObject d = new JsonObject();
            d.addProperty("Id", num(role, "Id"));
            for (String k : new String[]{"Ranking", "WinTimes", "LoseTimes", "GradeName", "Score"}) d.add(k, role.get(k));
            d.addProperty("CurFightCount", fightsToday(role));
            d.addProperty("TotalFightCount", num(role, "WinTimes") + num(role, "LoseTimes"));
            d.addProperty("Level", num(role, "Score") / GameState.get().config().get("UpgradeLevelScore").getAsInt());
            return ok(d);
        });
        server.route(PK + "Match", q -> {
            JsonObject role = GameState.get().role(q);
            if (role == null) return fail("角色不存在");
            JsonObject d = new JsonObject();
            JsonObject other = null;
            for (JsonElement e : GameState.get().list("roles")) {
                JsonObject r = e.getAsJsonObject();
                int gap = Math.abs(num(r, "Score") - num(role, "Score"));
                if (r != role && (other == null || gap < Math.abs(num(other, "Score") - num(role, "Score")))) other = r;
            }
            if (other != null) {
                role.addProperty("PkOpponent", num(other, "Id"));
                d.addProperty("GameRoleId", num(other, "Id"));
                d.addProperty("SchoolId", String.valueOf(num(other, "SchoolId")));
                for (String k : new String[]{"Name", "SchoolName", "Gender", "Avatar"}) d.add(k, other.get(k));
                d.addProperty("Ranking", String.valueOf(num(other, "Ranking")));
            } else {
                // nobody else to fight: the NPC of the role's school (少林寺 for a role without one)
                JsonObject school = GameState.get().school(num(role, "SchoolId") != 0 ? num(role, "SchoolId") : 8);
                JsonObject npc = school.getAsJsonArray("NPC").get(0).getAsJsonObject();
                role.addProperty("PkOpponent", 0);
                role.addProperty("PkSchoolId", num(school, "Id"));
                d.addProperty("GameRoleId", 0);
                d.addProperty("SchoolId", String.valueOf(num(school, "Id")));
                d.add("Name", npc.get("Name"));
                d.add("SchoolName", school.get("Name"));
                d.addProperty("Gender", 0);
                d.addProperty("Ranking", "");
                d.addProperty("Avatar", "");
            }
            return ok(d);
        });
        server.route(ROLE + "GetgameRoleDamageValueList", q -> {
            JsonObject a = GameState.get().role(intArg(q, "a_GameRoleId"));
            JsonObject b = GameState.get().role(intArg(q, "b_GameRoleId"));
            if (a == null || b == null) return fail("角色不存在");
            return ok(FightData.data(a, b));
        });
        server.route(ROLE + "GetNPCgameRoleDamageValueList", q -> {
            JsonObject a = GameState.get().role(intArg(q, "a_gameroleId"));
            JsonObject school = GameState.get().school(intArg(q, "npc_SchoolId"));
            if (a == null || school == null || !school.has("NPC")) return fail("对手不存在");
            return ok(FightData.data(a, school.getAsJsonArray("NPC").get(0).getAsJsonObject()));
        });
        server.route(PK + "SaveBattleResult", q -> {
            JsonObject b = GameState.get().role(intArg(q, "b_GameRoleId"));
            if (b == null) return fail("对手不存在");
            return save(arg(q, "a_GameRole"), boolArg(q, "IsWin"), b.get("Name").getAsString(), b);
        });
        server.route(PK + "SaveBattleResultWithNPC", q -> {
            JsonObject a = GameState.get().role(new JsonParser().parse(arg(q, "a_GameRole")).getAsJsonObject().get("Id").getAsInt());
            if (a == null) return fail("角色不存在");
            JsonObject school = GameState.get().school(a.has("PkSchoolId") ? num(a, "PkSchoolId") : 8);
            String npcName = school.getAsJsonArray("NPC").get(0).getAsJsonObject().get("Name").getAsString();
            return save(arg(q, "a_GameRole"), boolArg(q, "IsWin"), npcName, null);
        });
        server.route(PK + "GetGameRolePKRecord", q -> {
            int id = Integer.parseInt(arg(q, "GameRoleId"));
            JsonArray rows = new JsonArray();
            JsonArray all = GameState.get().list("pkRecords");
            for (int i = all.size() - 1; i >= 0; i--) { // newest first
                if (num(all.get(i).getAsJsonObject(), "GameRoleId") == id) rows.add(all.get(i));
            }
            return ok(rows);
        });
        server.route(PK + "GetRankingInfo", q -> {
            JsonArray rows = new JsonArray();
            for (JsonObject r : byScore()) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"Avatar", "Name", "WinTimes", "LoseTimes", "Ranking"}) row.add(k, r.get(k));
                rows.add(row);
            }
            return ok(rows);
        });
        server.route(ROLE + "EquipedSkill", q -> {
            JsonObject role = GameState.get().role(q);
            if (role == null) return fail("角色不存在");
            place(role, "Sequence", new JsonParser().parse(arg(q, "EquipedSkillArry")).getAsJsonArray());
            return ok(null, "武功配置成功");
        });
        server.route(ROLE + "ConfigSkillOrder", q -> {
            JsonObject role = GameState.get().role(q);
            if (role == null) return fail("角色不存在");
            place(role, "Order", new JsonParser().parse(arg(q, "SkillOrderArry")).getAsJsonArray());
            role.addProperty("StuntOrder", String.valueOf(intArg(q, "StuntOrder")));
            return ok(null, "防守配置成功");
        });
    }

    /** Today's fights of the role; a count of another day is restarted. */
    private static int fightsToday(JsonObject role) {
        String today = LocalDate.now().toString();
        if (!role.has("FightDay") || !today.equals(role.get("FightDay").getAsString())) {
            role.addProperty("FightDay", today);
            role.addProperty("CurFightCount", 0);
        }
        return num(role, "CurFightCount");
    }

    /** Roles by Score, highest first (ties: more wins first). */
    private static List<JsonObject> byScore() {
        List<JsonObject> roles = new ArrayList<>();
        for (JsonElement e : GameState.get().list("roles")) roles.add(e.getAsJsonObject());
        roles.sort(Comparator.comparingInt((JsonObject r) -> -num(r, "Score")).thenComparingInt(r -> -num(r, "WinTimes")));
        return roles;
    }

    /** Sets key (Sequence / Order) of every skill of the role: its place in the array [{Id, key}], else 0. */
    private static void place(JsonObject role, String key, JsonArray placed) {
        for (JsonElement e : role.getAsJsonArray("skills")) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject at = GameState.find(placed, "Id", num(mine, "Id"));
            mine.addProperty(key, at == null ? 0 : num(at, key));
        }
    }

    /**
     * A saved fight of role a_GameRole {Id, HP, MP, Rage}: its HP/MP/Rage, score (± a_WinningPoints /
     * a_LosingPoints, not below 0), wins or losses, the day's count, the ranking and its record.
     * Answers BattleResultModel's Data.
     */
    private static Object save(String aText, boolean win, String opponentName, JsonObject opponent) {
        JsonObject a = new JsonParser().parse(aText).getAsJsonObject();
        JsonObject role = GameState.get().role(a.get("Id").getAsInt());
        if (role == null) return fail("角色不存在");
        for (String k : new String[]{"HP", "MP", "Rage"}) role.add(k, a.get(k));
        JsonObject config = GameState.get().config();
        int points = win ? config.get("a_WinningPoints").getAsInt() : -config.get("a_LosingPoints").getAsInt();
        int before = num(role, "Score");
        role.addProperty("Score", Math.max(0, before + points));
        GameState.add(role, win ? "WinTimes" : "LoseTimes", 1);
        role.addProperty("CurFightCount", fightsToday(role) + 1);
        List<JsonObject> ranked = byScore();
        for (int i = 0; i < ranked.size(); i++) ranked.get(i).addProperty("Ranking", i + 1);

        JsonObject record = new JsonObject();
        record.addProperty("GameRoleId", num(role, "Id"));
        record.addProperty("Avatar", opponent == null ? "" : opponent.get("Avatar").getAsString());
        record.addProperty("GameRoleName", opponentName);
        record.add("GradeName", (opponent == null ? role : opponent).get("GradeName"));
        record.addProperty("EquipCE", opponent == null ? 0 : StoreRoutes.totals(opponent).get("EquipCE").getAsInt());
        record.addProperty("EquipedSkillCE", opponent == null ? 0 : num(opponent, "EquipedSkillCE"));
        record.addProperty("IsWin", win);
        record.addProperty("Score", num(role, "Score") - before);
        GameState.get().list("pkRecords").add(record);

        int upgrade = config.get("UpgradeLevelScore").getAsInt();
        JsonObject d = new JsonObject();
        for (String k : new String[]{"Ranking", "GradeName", "Score", "WinTimes", "LoseTimes", "CurFightCount"}) d.add(k, role.get(k));
        d.addProperty("LevelChange", num(role, "Score") / upgrade - before / upgrade);
        return ok(d);
    }
}
