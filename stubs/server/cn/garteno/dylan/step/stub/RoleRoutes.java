/*
 * Stand-in routes of the role screens: the member's roles (GetGameRoles), creating one
 * (CreateGameRole), converting today's steps and distance (ConvertStepAndDistance) and the update
 * check (Home/CheckUpdate).
 */
package cn.garteno.dylan.step.stub;

import static cn.garteno.dylan.step.stub.GameServer.arg;
import static cn.garteno.dylan.step.stub.GameServer.doubleArg;
import static cn.garteno.dylan.step.stub.GameServer.envelope;
import static cn.garteno.dylan.step.stub.GameServer.fail;
import static cn.garteno.dylan.step.stub.GameServer.intArg;
import static cn.garteno.dylan.step.stub.GameServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class RoleRoutes {

    private static final String ROLE = "Api/GameRoles/GameRole/";

    /** The fields of a role that the role list carries (RoleListModel.DataBean). */
    private static final String[] LISTED = {"Id", "Name", "Gender", "TotalMHP", "HP", "TotalMMP", "MP", "TotalATK",
            "TotalDEF", "Money", "Enegy", "SchoolName", "Avatar", "Ranking", "EquipCE", "EquipedSkillCE",
            "Food", "Water"};

    /** What is left of the day's steps and distance (km): the member's, shared by all its roles. */
    private static final String[] REMAINING = {"RemainingSteps", "RemainingDistance"};

    private RoleRoutes() {
    }

    static void register(GameServer server) {
        server.route(ROLE + "GetGameRoles", q -> ok(roles(arg(q, "MemberId"))));
        server.route(ROLE + "CreateGameRole", RoleRoutes::create);
        server.route(ROLE + "ConvertStepAndDistance", RoleRoutes::convert);
        server.route("Home/CheckUpdate", RoleRoutes::checkUpdate);
    }

    /** The member's roles in the order they were made, each with the member's remaining steps and distance. */
    private static JsonArray roles(String memberId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : GameState.get().list("roles")) {
            JsonObject role = e.getAsJsonObject();
            if (!role.get("MemberId").getAsString().equals(memberId)) continue;
            JsonObject listed = new JsonObject();
            for (String key : LISTED) {
                if (role.has(key)) listed.add(key, role.get(key));
            }
            JsonObject member = member(role);
            for (String key : REMAINING) listed.add(key, member.get(key));
            out.add(listed);
        }
        return out;
    }

    /** A new role with the configured start values and the rolled attributes; at most three per member. */
    private static Object create(Map<String, String> q) {
        String memberId = arg(q, "MemberId");
        if (roles(memberId).size() >= 3) return fail("每个账号最多可建三个角色");
        JsonObject config = GameState.get().config();
        JsonArray list = GameState.get().list("roles");
        JsonObject role = new JsonObject();
        role.addProperty("Id", GameState.nextId(list, "Id"));
        role.addProperty("MemberId", Integer.parseInt(memberId));
        role.addProperty("Name", arg(q, "Name"));
        role.addProperty("Gender", intArg(q, "Gender"));
        role.addProperty("Appearance", arg(q, "Appearance"));
        role.addProperty("SchoolId", 0);
        role.addProperty("SchoolName", "");
        role.addProperty("JoinTime", "");
        int mhp = config.get("InitMHP").getAsInt();
        int mmp = config.get("InitMMP").getAsInt();
        role.addProperty("HP", mhp);
        role.addProperty("TotalMHP", mhp);
        role.addProperty("MP", mmp);
        role.addProperty("TotalMMP", mmp);
        role.addProperty("Rage", 0);
        role.addProperty("TotalATK", 10);
        role.addProperty("TotalDEF", 10);
        role.addProperty("TotalSTR", intArg(q, "STR"));
        role.addProperty("TotalCON", intArg(q, "CON"));
        role.addProperty("TotalDEX", intArg(q, "DEX"));
        role.addProperty("TotalINT", intArg(q, "INT"));
        role.addProperty("TotalHIT", 0.9);
        role.addProperty("TotalAVD", 0.1);
        role.addProperty("TotalCRT", 0.1);
        role.addProperty("YinDefense", 0);
        role.addProperty("YangDefense", 0);
        role.addProperty("DuDefense", 0);
        role.addProperty("Attr", "无");
        role.addProperty("Money", 0);
        role.addProperty("Enegy", 0);
        role.addProperty("Food", 100);
        role.addProperty("Water", 100);
        role.addProperty("Avatar", "");
        role.addProperty("Ranking", 0);
        role.addProperty("EquipCE", 0);
        role.addProperty("EquipedSkillCE", 0);
        role.addProperty("GradeName", "初出茅庐");
        role.addProperty("Score", 0);
        role.addProperty("WinTimes", 0);
        role.addProperty("LoseTimes", 0);
        role.addProperty("CurFightCount", 0);
        role.addProperty("StuntOrder", "1");
        // every role starts with the free normal attack (skill 1)
        JsonArray skills = new JsonArray();
        JsonObject normal = new JsonObject();
        normal.addProperty("Id", 1);
        normal.addProperty("Level", 1);
        normal.addProperty("Score", 0);
        normal.addProperty("Sequence", 0);
        normal.addProperty("Order", 0);
        skills.add(normal);
        role.add("skills", skills);
        role.add("bag", new JsonArray());
        list.add(role);
        return ok(null, "创建成功");
    }

    /** The role's member; a member that has converted nothing yet has the whole day's maximum left. */
    private static JsonObject member(JsonObject role) {
        JsonObject member = GameState.find(GameState.get().list("members"), "MemberId", role.get("MemberId"));
        if (!member.has("RemainingSteps")) {
            JsonObject config = GameState.get().config();
            member.addProperty("RemainingSteps", config.get("MaxSteps").getAsInt());
            member.addProperty("RemainingDistance", config.get("MaxDistances").getAsDouble());
        }
        return member;
    }

    /**
     * Steps and distance (km) leave the member's remaining amounts, which all its roles share; energy
     * rises by StepConvertRate percent of the steps, money by DistanceConvertRate percent of the metres.
     */
    private static Object convert(Map<String, String> q) {
        JsonObject role = GameState.get().role(q);
        if (role == null) return fail("角色不存在");
        int steps = intArg(q, "Steps");
        double km = doubleArg(q, "Distance");
        JsonObject member = member(role);
        int remainingSteps = GameState.num(member, "RemainingSteps");
        double remainingKm = member.get("RemainingDistance").getAsDouble();
        if (steps < 0 || km < 0 || steps > remainingSteps || km > remainingKm) return fail("可兑换的步数或行程不足");
        JsonObject config = GameState.get().config();
        member.addProperty("RemainingSteps", remainingSteps - steps);
        member.addProperty("RemainingDistance", Math.round((remainingKm - km) * 1000) / 1000.0);
        GameState.add(role, "Enegy", (int) Math.round(steps * config.get("StepConvertRate").getAsDouble() / 100));
        GameState.add(role, "Money", (int) Math.round(km * 1000 * config.get("DistanceConvertRate").getAsDouble() / 100));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"Enegy", "Money"}) data.add(key, role.get(key));
        for (String key : REMAINING) data.add(key, member.get(key));
        return ok(data, "兑换成功");
    }

    /**
     * The data's "update" names the latest version and its package: a client on another version
     * gets ResultType 3 with DownPath (served by the server's *.apk answer); otherwise ResultType 1.
     */
    private static Object checkUpdate(Map<String, String> q) {
        String version = arg(q, "version");
        JsonObject update = GameState.get().root.getAsJsonObject("update");
        if (update == null || update.get("Version").getAsString().equals(version)) {
            return envelope(1, "已是最新版本", null);
        }
        JsonObject data = new JsonObject();
        data.add("DownPath", update.get("DownPath"));
        return envelope(3, "发现新版本", data);
    }
}
