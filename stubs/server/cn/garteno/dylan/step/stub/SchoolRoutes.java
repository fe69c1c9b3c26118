/*
 * Stand-in routes of the schools (SchoolInfo's pages) and of the fights they start (NpcBattle,
 * TaskBattle). A role's school is {SchoolId, SchoolName, JoinTime, StudentNo} (SchoolId 0 = none);
 * joining adds a student to the school. A school's skills are the catalogue skills with its SchoolId;
 * learning one adds {Id, Level 1, Score 0, Sequence 0, Order 0} to the role's skills and costs one
 * upgrade's money and energy; an upgrade of Times points adds Times * SkillScoreAdd to Score, a level
 * per TotalScore, and costs Times upgrades. SaveAssignmentData keeps the role's HP/MP/Rage, pays the
 * task's drops on a win and records {AssignmentId, IsWin} in the role's "assignments".
 */
package cn.garteno.dylan.step.stub;

import static cn.garteno.dylan.step.stub.GameServer.boolArg;
import static cn.garteno.dylan.step.stub.GameServer.fail;
import static cn.garteno.dylan.step.stub.GameServer.intArg;
import static cn.garteno.dylan.step.stub.GameServer.ok;
import static cn.garteno.dylan.step.stub.GameState.add;
import static cn.garteno.dylan.step.stub.GameState.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class SchoolRoutes {

    private static final String SCHOOL = "Api/GameRoles/School/";

    private SchoolRoutes() {
    }

    static void register(GameServer server) {
        server.route(SCHOOL + "GetSchoolInfo", q -> {
            JsonObject school = GameState.get().school(intArg(q, "SchoolId"));
            if (school == null) return fail("门派不存在");
            JsonObject data = new JsonObject();
            // the join page shows the rates with a "%" sign: percent
            for (String k : new String[]{"CRT", "AVD", "HIT"}) {
                data.addProperty(k, Math.round(school.get(k).getAsDouble() * 100));
            }
            data.add("Description", school.get("Description"));
            data.add("Attr", school.get("Attr"));
            return ok(data);
        });
        server.route(SCHOOL + "JoinInSchool", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject school = GameState.get().school(intArg(q, "SchoolId"));
            if (role == null || school == null) return fail("门派不存在");
            if (num(role, "SchoolId") != 0) return fail("您已加入" + role.get("SchoolName").getAsString());
            role.addProperty("SchoolId", num(school, "Id"));
            role.add("SchoolName", school.get("Name"));
            role.addProperty("JoinTime", LocalDate.now().toString());
            role.addProperty("StudentNo", add(school, "TotalStudents", 1));
            return ok(null, "加入成功");
        });
        server.route(SCHOOL + "GetSchoolStudentInfo", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject school = GameState.get().school(intArg(q, "SchoolId"));
            if (role == null || school == null || num(role, "SchoolId") != num(school, "Id")) return fail("尚未加入此门派");
            JsonObject data = new JsonObject();
            data.addProperty("School_Student_Id", num(role, "StudentNo"));
            data.add("TotalStudents", school.get("TotalStudents"));
            data.add("OnlineStudents", school.get("OnlineStudents"));
            data.add("JoinTime", role.get("JoinTime"));
            data.add("Attr", school.get("Attr"));
            return ok(data);
        });
        server.route(SCHOOL + "GetSkillsBySchool", q -> {
            JsonObject role = GameState.get().role(q);
            int schoolId = intArg(q, "SchoolId");
            if (role == null) return fail("角色不存在");
            JsonArray mySkill = new JsonArray();
            JsonArray schoolSkill = new JsonArray();
            for (JsonElement e : GameState.get().list("skills")) {
                JsonObject skill = e.getAsJsonObject();
                if (num(skill, "SchoolId") != schoolId) continue;
                JsonObject mine = mine(role, num(skill, "Id"));
                (mine != null ? mySkill : schoolSkill).add(schoolSkill(role, skill, mine));
            }
            JsonObject data = new JsonObject();
            data.add("MySkill", mySkill);
            data.add("SchoolSkill", schoolSkill);
            return ok(data);
        });
        server.route(SCHOOL + "GetCanUpgradeTimes", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject skill = GameState.get().skill(intArg(q, "SkillId"));
            if (role == null || skill == null) return fail("技能不存在");
            return ok(times(role, skill, mine(role, num(skill, "Id"))));
        });
        server.route(SCHOOL + "Learn", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject skill = GameState.get().skill(intArg(q, "SkillId"));
            if (role == null || skill == null) return fail("技能不存在");
            if (num(skill, "SchoolId") != num(role, "SchoolId")) return fail("尚未加入此门派");
            if (mine(role, num(skill, "Id")) != null) return fail("已学会此技能");
            for (JsonElement c : skill.getAsJsonArray("LearnConditions")) {
                JsonObject need = mine(role, num(c.getAsJsonObject(), "SkillId"));
                if (need == null || num(need, "Level") < num(c.getAsJsonObject(), "StudyLevel")) return fail("技能学习条件不足");
            }
            if (times(role, skill, null) < 1) return fail("资源不足");
            pay(role, skill, 1);
            JsonObject mine = new JsonObject();
            mine.addProperty("Id", num(skill, "Id"));
            mine.addProperty("Level", 1);
            mine.addProperty("Score", 0);
            mine.addProperty("Sequence", 0);
            mine.addProperty("Order", 0);
            role.getAsJsonArray("skills").add(mine);
            return ok(null, "学习成功");
        });
        server.route(SCHOOL + "Upgrade", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject skill = GameState.get().skill(intArg(q, "SkillId"));
            JsonObject mine = role == null || skill == null ? null : mine(role, num(skill, "Id"));
            if (mine == null) return fail("尚未学习此技能");
            int times = intArg(q, "Times");
            if (times < 0 || times > times(role, skill, mine)) return fail("资源不足，不可升级");
            pay(role, skill, times);
            add(mine, "Score", times * GameState.get().config().get("SkillScoreAdd").getAsInt());
            while (num(mine, "Score") >= num(skill, "TotalScore") && num(mine, "Level") < num(skill, "TotalLevel")) {
                add(mine, "Score", -num(skill, "TotalScore"));
                add(mine, "Level", 1);
            }
            return ok(null, "升级成功");
        });
        server.route(SCHOOL + "GetSchoolNPC", q -> {
            JsonObject school = GameState.get().school(intArg(q, "SchoolId"));
            return ok(school != null && school.has("NPC") ? school.get("NPC") : new JsonArray());
        });
        server.route(SCHOOL + "GetSchoolAssignments", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject school = GameState.get().school(intArg(q, "SchoolId"));
            JsonObject data = new JsonObject();
            data.addProperty("IsThisSchool", role != null && school != null && num(role, "SchoolId") == num(school, "Id"));
            data.add("Assignments", school != null && school.has("Assignments") ? school.get("Assignments") : new JsonArray());
            return ok(data);
        });
        server.route(SCHOOL + "GetNPCandMyDamageValueList", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject npc = GameState.get().npc(intArg(q, "NPCId"));
            if (role == null || npc == null) return fail("对手不存在");
            return ok(FightData.data(role, npc));
        });
        server.route(SCHOOL + "SaveAssignmentData", q -> {
            JsonObject role = GameState.get().role(q);
            JsonObject task = task(intArg(q, "AssignmentId"));
            if (role == null || task == null) return fail("任务不存在");
            role.addProperty("HP", Math.max(0, Math.min(intArg(q, "HP"), num(role, "TotalMHP"))));
            role.addProperty("MP", Math.max(0, Math.min(intArg(q, "MP"), num(role, "TotalMMP"))));
            role.addProperty("Rage", intArg(q, "Rage"));
            boolean win = boolArg(q, "IsWin");
            if (win) {
                add(role, "Money", num(task, "DropMoney") + num(task, "npcDropMoney"));
                add(role, "Enegy", num(task, "DropEnegy") + num(task, "npcDropEnegy"));
            }
            JsonObject done = new JsonObject();
            done.addProperty("AssignmentId", num(task, "Id"));
            done.addProperty("IsWin", win);
            if (!role.has("assignments")) role.add("assignments", new JsonArray());
            role.getAsJsonArray("assignments").add(done);
            return ok(null, "保存成功");
        });
    }

    /** The role's entry of a skill, null while not learned. */
    private static JsonObject mine(JsonObject role, int skillId) {
        return GameState.find(role.getAsJsonArray("skills"), "Id", skillId);
    }

    private static JsonObject task(int id) {
        for (JsonElement s : GameState.get().list("schools")) {
            JsonObject school = s.getAsJsonObject();
            JsonObject task = school.has("Assignments") ? GameState.find(school.getAsJsonArray("Assignments"), "Id", id) : null;
            if (task != null) return task;
        }
        return null;
    }

    /**
     * Upgrade points the role can still buy (learning counts as one): as many as its money and energy
     * pay for, at most up to the skill's top level.
     */
    private static int times(JsonObject role, JsonObject skill, JsonObject mine) {
        int add = GameState.get().config().get("SkillScoreAdd").getAsInt();
        int total = num(skill, "TotalScore");
        int left = mine == null ? 1 + (num(skill, "TotalLevel") - 1) * total / add
                : ((num(skill, "TotalLevel") - num(mine, "Level")) * total - num(mine, "Score")) / add;
        int money = num(skill, "NeedMoneyWhenUpgrade");
        int energy = num(skill, "NeedEnegyWhenUpgrade");
        if (money > 0) left = Math.min(left, num(role, "Money") / money);
        if (energy > 0) left = Math.min(left, num(role, "Enegy") / energy);
        return Math.max(0, left);
    }

    private static void pay(JsonObject role, JsonObject skill, int times) {
        add(role, "Money", -times * num(skill, "NeedMoneyWhenUpgrade"));
        add(role, "Enegy", -times * num(skill, "NeedEnegyWhenUpgrade"));
    }

    /** A skill row of GetSkillsBySchool. */
    private static JsonObject schoolSkill(JsonObject role, JsonObject skill, JsonObject mine) {
        JsonObject s = new JsonObject();
        s.add("SkillId", skill.get("Id"));
        for (String k : new String[]{"Name", "Icon", "Description", "SkillAttrName", "TotalLevel", "TotalScore",
                "NeedEnegyWhenUpgrade", "NeedMoneyWhenUpgrade", "NeedVirtualCurrencyWhenUpgrade", "ConsumeRage", "CD"}) {
            s.add(k, skill.get(k));
        }
        s.add("myConsumeMP", skill.get("ConsumeMP"));
        s.addProperty("IsLearned", mine != null);
        s.addProperty("myLevel", mine == null ? 0 : num(mine, "Level"));
        s.addProperty("myScore", mine == null ? 0 : num(mine, "Score"));
        JsonArray conditions = new JsonArray();
        for (JsonElement e : skill.getAsJsonArray("LearnConditions")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject need = GameState.get().skill(num(c, "SkillId"));
            JsonObject have = mine(role, num(c, "SkillId"));
            JsonObject row = new JsonObject();
            row.add("StudySkillIcon", need.get("Icon"));
            row.add("StudySkillName", need.get("Name"));
            row.add("StudyLevel", c.get("StudyLevel"));
            row.addProperty("IsLevelSatisfy", have != null && num(have, "Level") >= num(c, "StudyLevel"));
            conditions.add(row);
        }
        s.add("LearnConditions", conditions);
        return s;
    }
}
