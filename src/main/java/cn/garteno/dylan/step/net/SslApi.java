/*
 * Declares the server's endpoints as a Retrofit interface, made into a working proxy by
 * NetWork.getSslApi. Each method is a POST to a path resolved against NetConfig.API. @Query
 * arguments are written into the URL's query string in parameter order; in the two form-encoded
 * methods the @Field password goes into the request body instead. Each call returns an Observable
 * that sends the request when subscribed and emits the JSON reply parsed by Gson into the declared
 * model. A non-2xx status arrives as an error instead.
 */
package cn.garteno.dylan.step.net;

import cn.garteno.dylan.step.model.BagBean;
import cn.garteno.dylan.step.model.BaseModel;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.model.BattalRecord;
import cn.garteno.dylan.step.model.BattleResultModel;
import cn.garteno.dylan.step.model.BuyMoneyModel;
import cn.garteno.dylan.step.model.ConfigAll;
import cn.garteno.dylan.step.model.ConvertModel;
import cn.garteno.dylan.step.model.EquipmentModel;
import cn.garteno.dylan.step.model.GoodsListModel;
import cn.garteno.dylan.step.model.LearnModel;
import cn.garteno.dylan.step.model.LoginDAO;
import cn.garteno.dylan.step.model.MatchModel;
import cn.garteno.dylan.step.model.NpcModel;
import cn.garteno.dylan.step.model.PutOnModel;
import cn.garteno.dylan.step.model.RankModel;
import cn.garteno.dylan.step.model.RankingModel;
import cn.garteno.dylan.step.model.RoleConfigModel;
import cn.garteno.dylan.step.model.RoleListModel;
import cn.garteno.dylan.step.model.SchoolInfoModel;
import cn.garteno.dylan.step.model.SchoolSkillModel;
import cn.garteno.dylan.step.model.SchoolStudentModel;
import cn.garteno.dylan.step.model.SignModel;
import cn.garteno.dylan.step.model.SitModel;
import cn.garteno.dylan.step.model.SkillEqupmentModel;
import cn.garteno.dylan.step.model.StatusModel;
import cn.garteno.dylan.step.model.TaskModel;
import cn.garteno.dylan.step.model.UpTimeModel;
import cn.garteno.dylan.step.model.UpdateModel;
import cn.garteno.dylan.step.model.UploadModel;
import cn.garteno.dylan.step.model.UseGoods;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import org.json.JSONArray;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * @describe: 网络请求接口类
 */

public interface SslApi {

    /**
     * Only password is form-encoded in the body; the rest ride in the URL. getLogin("123", "pw",
     * "x", 1, false) posts to
     * Api/Members/Member/Login?mobilePhone=123&AppVersion=x&MobileSystem=1&IsWX=false with body
     * password=pw.
     */
    @FormUrlEncoded
    @POST("Api/Members/Member/Login")
    Observable<LoginDAO> getLogin(@Query("mobilePhone") String mobilePhone,
                                  @Field("password") String password,
                                  @Query("AppVersion") String AppVersion,
                                  @Query("MobileSystem") int system,
                                  @Query("IsWX") boolean IsWX);

    /**
     * verifyCodeType is sent as the decimal text of type, and the reply is parsed only into the
     * generic BaseModel.
     */
    @POST("Api/Message/VerifyCode/Get")
    Observable<BaseModel> getIdentify(@Query("mobilePhone") String mobilePhone,
                                      @Query("verifyCodeType") int type);

    /**
     * Takes no arguments, so the URL is the bare path and the caller adds nothing to the request.
     */
    @POST("Api/Configures/Configure/GetGameRoleConfig")
    Observable<RoleConfigModel> createRoleConfig();

    /**
     * All eight values are query parameters. Gender goes as decimal text, while STR, CON, DEX and
     * INT pass through as strings the caller has already formed. A null String argument is left
     * out of the URL rather than sent empty.
     */
    @POST("Api/GameRoles/GameRole/CreateGameRole")
    Observable<BaseModel> CreateGameRole(@Query("MemberId") String MemberId,
                                         @Query("Name") String Name,
                                         @Query("Gender") int Gender,
                                         @Query("Appearance") String Appearance,
                                         @Query("STR") String STR,
                                         @Query("CON") String CON,
                                         @Query("DEX") String DEX,
                                         @Query("INT") String INT);

    /**
     * Keyed by member id, unlike most endpoints here, which take a game-role id.
     */
    @POST("Api/GameRoles/GameRole/GetGameRoles")
    Observable<RoleListModel> GetGameRoles(@Query("MemberId") String MemberId);

    @POST("Api/GameRoles/GameRole/GetRankInfo")
    Observable<RankModel> GetRankInfo(@Query("GameRoleId") String GameRoleId);

    /**
     * A single code in the query string; the reply is parsed into the same LoginDAO model as
     * getLogin.
     */
    @POST("Api/Members/Member/WxLogin")
    Observable<LoginDAO> WxLogin(@Query("code") String code);

    /**
     * Form-encoded like getLogin: password goes in the body, while mobilePhone and verifyCode go
     * in the URL.
     */
    @FormUrlEncoded
    @POST("Api/Members/Member/Register")
    Observable<BaseModel> Register(@Query("mobilePhone") String mobilePhone,
                                   @Field("password") String password,
                                   @Query("verifyCode") String verifyCode);

    /**
     * Distance is a boxed Double written with its toString, so 2.5 goes out as Distance=2.5. A
     * null Distance drops the parameter, which the int arguments cannot do.
     */
    @POST("Api/GameRoles/GameRole/ConvertStepAndDistance")
    Observable<ConvertModel> ConvertStepAndDistance(@Query("GameRoleId") int GameRoleId,
                                                    @Query("Steps") int Steps,
                                                    @Query("Distance") Double Distance);

    /**
     * SitSeconds is sent as a whole number of seconds; SitModel is parsed from the reply.
     */
    @POST("Api/GameRoles/GameRole/EndSit")
    Observable<SitModel> EndSit(@Query("GameRoleId") String GameRoleId,
                                @Query("SitSeconds") int SitSeconds);

    /**
     * No arguments; the reply uses ConvertModel, the same type ConvertStepAndDistance returns.
     */
    @POST("Api/Configures/Configure/GetStepAndDistanceConfig")
    Observable<ConvertModel> GetStepAndDistanceConfig();

    @POST("Api/GameRoles/GameRole/SignIn")
    Observable<SignModel> SignIn(@Query("GameRoleId") int GameRoleId);

    @POST("Api/Configures/Configure/GetConfig")
    Observable<ConfigAll> GetConfig();

    /**
     * Lies outside the Api/ prefix, yet resolves against NetConfig.API like the rest, giving
     * <base>Home/CheckUpdate?version=... .
     */
    @POST("Home/CheckUpdate")
    Observable<UpdateModel> CheckUpdate(@Query("version") String version);

    /**
     * GameRoleId is a String here but an int elsewhere. An int is written as its decimal text, so
     * 7 in one method and "7" in another produce the same query value.
     */
    @POST("Api/GameRoles/GameRole/GetMyGoods")
    Observable<BagBean> GetMyGoods(@Query("GameRoleId") String GameRoleId);

    /**
     * The order is GoodsId then GameRoleId, the reverse of the GameRoleId-first methods; since
     * both are ints, swapped arguments still compile.
     */
    @POST("Api/GameRoles/GameRole/UseGoods")
    Observable<UseGoods> UseGoods(@Query("GoodsId") int GoodsId,
                                  @Query("GameRoleId") int GameRoleId);

    /**
     * GoodsType is sent as decimal text next to the String GameRoleId.
     */
    @POST("Api/GameRoles/Store/GetGoods")
    Observable<GoodsListModel> GetGoods(@Query("GameRoleId") String GameRoleId,
                                        @Query("GoodsType") int GoodsType);

    /**
     * StoreId picks the entry to buy; the reply is parsed into BuyMoneyModel.
     */
    @POST("Api/GameRoles/Store/PurchaseGoods")
    Observable<BuyMoneyModel> PurchaseGoods(@Query("GameRoleId") String GameRoleId,
                                            @Query("StoreId") int StoreId);

    /**
     * SkillOrderArry is a JSONArray, so its toString JSON text is escaped for the URL. An array
     * [3,1,2] is sent as that text under SkillOrderArry, and StuntOrder as a plain int.
     */
    @POST("Api/GameRoles/GameRole/ConfigSkillOrder")
    Observable<BaseModel> ConfigSkillOrder(@Query("GameRoleId") String GameRoleId,
                                           @Query("StuntOrder") int StuntOrder,
                                           @Query("SkillOrderArry") JSONArray SkillOrderArry);

    /**
     * EquipedSkillArry is sent the same way, as the JSON text of the array in the query string.
     */
    @POST("Api/GameRoles/GameRole/EquipedSkill")
    Observable<BaseModel> EquipedSkill(@Query("GameRoleId") String GameRoleId,
                                       @Query("EquipedSkillArry") JSONArray EquipedSkillArry);

    /**
     * Reads back, in one SkillEqupmentModel, what ConfigSkillOrder and EquipedSkill store.
     */
    @POST("Api/GameRoles/GameRole/GetEquipedAndOrderSkill")
    Observable<SkillEqupmentModel> GetEquipedSkill(@Query("GameRoleId") String GameRoleId);

    @POST("Api/GameRoles/PK/GetRankingInfo")
    Observable<RankingModel> GetRankingInfo();

    /**
     * The only argument is the int GameRoleId; the reply is parsed into MatchModel.
     */
    @POST("Api/GameRoles/PK/Match")
    Observable<MatchModel> Match(@Query("GameRoleId") int GameRoleId);

    /**
     * a_GameRole is typed Object, so the server receives whatever its toString() returns.
     * b_GameRoleId goes as decimal text and IsWin as true or false.
     */
    @POST("Api/GameRoles/PK/SaveBattleResult")
    Observable<BattleResultModel> SaveBattleResult(@Query("a_GameRole") Object a_GameRole,
                                                   @Query("b_GameRoleId") int b_GameRoleId,
                                                   @Query("IsWin") boolean IsWin);

    @POST("Api/GameRoles/PK/GetGameRolePKRecord")
    Observable<BattalRecord> GetGameRolePKRecord(@Query("GameRoleId") String GameRoleId);

    /**
     * The School endpoints from here on take SchoolId, and where a role is involved GameRoleId,
     * both as ints.
     */
    @POST("Api/GameRoles/School/GetSchoolInfo")
    Observable<SchoolInfoModel> GetSchoolInfo(@Query("SchoolId") int SchoolId);

    /**
     * Takes SkillId and GameRoleId, the pair Upgrade also sends, and returns UpTimeModel.
     */
    @POST("Api/GameRoles/School/GetCanUpgradeTimes")
    Observable<UpTimeModel> GetCanUpgradeTimes(@Query("SkillId") int SkillId,
                                               @Query("GameRoleId") int GameRoleId);

    @POST("Api/GameRoles/School/GetSkillsBySchool")
    Observable<SchoolSkillModel> GetSkillsBySchool(@Query("SchoolId") int SchoolId,
                                                   @Query("GameRoleId") int GameRoleId);

    @POST("Api/GameRoles/School/GetSchoolStudentInfo")
    Observable<SchoolStudentModel> GetSchoolStudentInfo(@Query("SchoolId") int SchoolId,
                                                        @Query("GameRoleId") int GameRoleId);

    /**
     * Replies only with BaseModel, so the caller learns the outcome from its generic fields.
     */
    @POST("Api/GameRoles/School/JoinInSchool")
    Observable<BaseModel> JoinInSchool(@Query("SchoolId") int SchoolId,
                                       @Query("GameRoleId") int GameRoleId);

    @POST("Api/GameRoles/School/GetSchoolNPC")
    Observable<NpcModel> GetSchoolNPC(@Query("SchoolId") int SchoolId);

    /**
     * Same SkillId and GameRoleId as GetCanUpgradeTimes, plus Times sent as decimal text.
     */
    @POST("Api/GameRoles/School/Upgrade")
    Observable<BaseModel> Upgrade(@Query("SkillId") int SkillId,
                                  @Query("GameRoleId") int GameRoleId,
                                  @Query("Times") int Times);

    @POST("Api/GameRoles/School/Learn")
    Observable<LearnModel> Learn(@Query("SkillId") int SkillId,
                                 @Query("GameRoleId") int GameRoleId);

    /**
     * The order here is GameRoleId then SchoolId, the reverse of the other School calls, and both
     * are ints.
     */
    @POST("Api/GameRoles/School/GetSchoolAssignments")
    Observable<TaskModel> GetSchoolAssignments(@Query("GameRoleId") int GameRoleId,
                                               @Query("SchoolId") int SchoolId);

    /**
     * Like SaveBattleResult without b_GameRoleId; a_GameRole is again sent as its toString() text.
     */
    @POST("Api/GameRoles/PK/SaveBattleResultWithNPC")
    Observable<BattleResultModel> SaveBattleResultWithNPC(@Query("a_GameRole") Object a_GameRole,
                                                          @Query("IsWin") boolean IsWin);

    /**
     * GameRoleId and NPCId are both ints; the reply is parsed into BattalModel2, as in the next
     * two methods.
     */
    @POST("Api/GameRoles/School/GetNPCandMyDamageValueList")
    Observable<BattalModel2> GetNPCandMyDamageValueList(@Query("GameRoleId") int GameRoleId,
                                                        @Query("NPCId") int NPCId);

    /**
     * The query names a_gameroleId and npc_SchoolId differ in case from a_GameRoleId used
     * elsewhere. Retrofit sends each name exactly as written in the annotation.
     */
    @POST("Api/GameRoles/GameRole/GetNPCgameRoleDamageValueList")
    Observable<BattalModel2> GetNPCgameRoleDamageValueList(@Query("a_gameroleId") int a_gameroleId,
                                                           @Query("npc_SchoolId") int npc_SchoolId);

    /**
     * The Java parameter a_GameroleId goes out under the key a_GameRoleId, because the annotation,
     * not the parameter name, sets the query key.
     */
    @POST("Api/GameRoles/GameRole/GetgameRoleDamageValueList")
    Observable<BattalModel2> GetgameRoleDamageValueList(@Query("a_GameRoleId") int a_GameroleId,
                                                        @Query("b_GameRoleId") int b_GameRoleId);

    /**
     * Six query values; HP, MP and Rage are plain ints, so zero or negative values are sent
     * unchanged.
     */
    @POST("Api/GameRoles/School/SaveAssignmentData")
    Observable<BaseModel> SaveAssignmentData(@Query("AssignmentId") int AssignmentId,
                                             @Query("GameRoleId") int GameRoleId,
                                             @Query("IsWin") boolean IsWin,
                                             @Query("HP") int HP,
                                             @Query("MP") int MP,
                                             @Query("Rage") int Rage);

    /**
     * Identifies the item by MyGoodsId, whereas UseGoods takes GoodsId.
     */
    @POST(" Api/GameRoles/GameRole/SellGoods")
    Observable<BaseModel> SellGoods(@Query("MyGoodsId") int MyGoodsId,
                                    @Query("GameRoleId") int GameRoleId);

    /**
     * Files: the image itself, as MultipartBody.Part.createFormData("Files", file.getName(),
     * RequestBody.create(MediaType.parse("image/*"), file)).
     */
    @Multipart
    @POST("Api/GameRoles/GameRole/UploadAvatar")
    Observable<UploadModel> UploadAvatar(@Query("GameRoleId") int GameRoleId,
                                         @Part MultipartBody.Part Files);

    /**
     * Sends the GameRoleId and EquipTypeId pair that TakeOffEquip and PutOnEquip also send, and
     * returns EquipmentModel.
     */
    @POST("Api/GameRoles/GameRole/GetMyEquip")
    Observable<EquipmentModel> GetMyEquip(@Query("GameRoleId") int GameRoleId,
                                          @Query("EquipTypeId") int EquipTypeId);

    /**
     * TakeOffEquip and PutOnEquip send identical parameters and differ only in path; both reply
     * with PutOnModel.
     */
    @POST("Api/GameRoles/GameRole/TakeOffEquip")
    Observable<PutOnModel> TakeOffEquip(@Query("GameRoleId") int GameRoleId,
                                        @Query("EquipTypeId") int EquipTypeId,
                                        @Query("GoodsId") int GoodsId);

    @POST("Api/GameRoles/GameRole/PutOnEquip")
    Observable<PutOnModel> PutOnEquip(@Query("GameRoleId") int GameRoleId,
                                      @Query("EquipTypeId") int EquipTypeId,
                                      @Query("GoodsId") int GoodsId);

    /**
     * Sends only GameRoleId and parses the reply into StatusModel.
     */
    @POST("Api/GameRoles/GameRole/GetMyAttr")
    Observable<StatusModel> GetMyAttr(@Query("GameRoleId") int GameRoleId);
}
