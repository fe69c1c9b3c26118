/*
 * Stand-in routes of the login screens: phone login (Login), the SMS code (VerifyCode/Get),
 * registration (Register) and WeChat login (WxLogin).
 * The stand-in sends no SMS: the code it keeps for a phone is the phone's last four digits.
 * WeChat: a code from WeChat's reply logs in the member whose "wxCodes" list (data) holds it.
 */
package cn.garteno.dylan.step.stub;

import static cn.garteno.dylan.step.stub.GameServer.arg;
import static cn.garteno.dylan.step.stub.GameServer.fail;
import static cn.garteno.dylan.step.stub.GameServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class LoginRoutes {

    private static final String MEMBER = "Api/Members/Member/";

    private LoginRoutes() {
    }

    static void register(GameServer server) {
        server.route(MEMBER + "Login", LoginRoutes::login);
        server.route("Api/Message/VerifyCode/Get", LoginRoutes::verifyCode);
        server.route(MEMBER + "Register", LoginRoutes::register);
        server.route(MEMBER + "WxLogin", LoginRoutes::wxLogin);
    }

    private static Object login(Map<String, String> q) {
        JsonObject member = GameState.get().member(arg(q, "mobilePhone"));
        if (member == null) return fail("该手机号尚未注册");
        if (!member.get("password").getAsString().equals(arg(q, "password"))) return fail("密码错误");
        return ok(loginData(member), "登录成功");
    }

    /** Keeps a code for the phone (its last four digits) until it registers. */
    private static Object verifyCode(Map<String, String> q) {
        String phone = arg(q, "mobilePhone");
        if (phone.length() < 4) return fail("手机号格式错误");
        codes().addProperty(phone, phone.substring(phone.length() - 4));
        return ok(null, "发送成功");
    }

    private static Object register(Map<String, String> q) {
        String phone = arg(q, "mobilePhone");
        JsonElement code = codes().get(phone);
        if (code == null || !code.getAsString().equals(arg(q, "verifyCode"))) return fail("验证码错误");
        if (GameState.get().member(phone) != null) return fail("该手机号已注册");
        int id = GameState.nextId(GameState.get().list("members"), "MemberId");
        JsonObject member = new JsonObject();
        member.addProperty("phone", phone);
        member.addProperty("password", arg(q, "password"));
        member.addProperty("MemberId", id);
        member.addProperty("U_Num", String.valueOf(10000 + id));
        GameState.get().list("members").add(member);
        codes().remove(phone);
        return ok(null, "注册成功");
    }

    private static Object wxLogin(Map<String, String> q) {
        String code = arg(q, "code");
        for (JsonElement e : GameState.get().list("members")) {
            JsonObject member = e.getAsJsonObject();
            if (member.has("wxCodes")) {
                for (JsonElement c : member.getAsJsonArray("wxCodes")) {
                    if (c.getAsString().equals(code)) return ok(loginData(member), "登录成功");
                }
            }
        }
        return fail("微信授权失败");
    }

    private static JsonObject loginData(JsonObject member) {
        JsonObject data = new JsonObject();
        data.add("MemberId", member.get("MemberId"));
        data.add("U_Num", member.get("U_Num"));
        return data;
    }

    /** phone → the code sent to it, kept in the state. */
    private static JsonObject codes() {
        JsonObject root = GameState.get().root;
        if (!root.has("verifyCodes")) root.add("verifyCodes", new JsonObject());
        return root.getAsJsonObject("verifyCodes");
    }
}
