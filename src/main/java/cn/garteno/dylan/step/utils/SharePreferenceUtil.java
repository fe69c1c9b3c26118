/*
 * Persists the player's account, character and game configuration values in one private
 * SharedPreferences file named walkJianghu, through one lazily created shared instance. Each
 * setter puts one key through a single Editor kept for the life of the instance and commits at
 * once, so the value is written before the setter returns; each getter reads straight from the
 * preferences object. Most values are kept as strings with an empty-string default, so callers
 * parse them and must handle the unset case; the login flag is a boolean and the two model values
 * are ints. Callers obtain the instance from getInstance before any read or write.
 */
package cn.garteno.dylan.step.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lint warns when edit() is not followed by commit or apply in the same scope; here the Editor is
 * created in the constructor and committed inside each setter, so the warning is silenced for the
 * class.
 */
@SuppressLint("CommitPrefEdits")
public class SharePreferenceUtil {
	/**
	 * The one instance getInstance hands out; null until the first call.
	 */
	private static SharePreferenceUtil preferenceUtil;

	/**
	 * The key strings below are the names saved in the preferences file: changing one leaves
	 * earlier saved values under the old name, and two fields sharing a string would make their
	 * setters overwrite each other. This key is written and read only as a boolean.
	 */
	private final String SHARED_KEY_LOGIN = "shared_key_login";

	private final String SHARED_KEY_MEMBERID = "shared_key_memberid";

	/**
	 * Profile values for the current player, each stored as text exactly as the caller passes it.
	 */
	private final String SHARED_KEY_GOLD = "shared_key_gold";
	private final String SHARED_KEY_ENERGY = "shared_key_energy";
	private final String SHARED_KEY_GENDER = "shared_key_gender";
	private final String SHARED_KEY_ROLEID = "shared_key_roleid";
	/**
	 * The mine-prefixed HP and MP keys are separate entries from shared_key_mhp and shared_key_mmp
	 * further down, so setMineMhp and setMhp never affect each other.
	 */
	private final String SHARED_KEY_MINEMHP = "shared_key_minemhp";
	private final String SHARED_KEY_MINEHP = "shared_key_minehp";
	private final String SHARED_KEY_MINEMMP = "shared_key_minemmp";
	private final String SHARED_KEY_MINEMP = "shared_key_minemp";
	private final String SHARED_KEY_MINEWATER = "shared_key_minewater";
	private final String SHARED_KEY_MINEFOOD = "shared_key_minefood";
	private final String SHARED_KEY_ROLENAME = "shared_key_rolename";
	/**
	 * The stored string is shared_key_roleicon, used by setRoleIcon and getRoleIcon; it is
	 * distinct from shared_key_mineicon, used by setMineIcon.
	 */
	private final String SHARED_KEY_ICON = "shared_key_roleicon";
	private final String SHARED_KEY_SCHOOL ="shared_key_school";
	
	/**
	 * These two keys hold ints, unlike the other profile values; their getters return 0 when
	 * unset.
	 */
	private final String SHARED_KEY_MODEL="shared_key_model";
	private final String SHARED_KEY_PKMODEL="shared_key_pkmodel";
	
	private final String SHARED_KEY_MINEICON ="shared_key_mineicon";
	
	
	/*config*/
	
	private final String SHARED_KEY_MMP = "shared_key_mmp";
	private final String SHARED_KEY_MHP = "shared_key_mhp";
	
	/**
	 * Configuration values such as the gallery ids, step and distance conversion rates and their
	 * maximums are stored as given; no conversion or range check happens here.
	 */
	private final String SHARED_KEY_MENINITGALLERYID = "shared_key_menInitGalleryId";
	private final String SHARED_KEY_WOMENINITGALLERYID = "shared_key_womenInitGalleryId";
	private final String SHARED_KEY_INITTOTALATTR = "shared_key_initTotalAttr";
	private final String SHARED_KEY_STEPCONVERTRATE = "shared_key_stepConvertRate";
	private final String SHARED_KEY_MAXSTEPS = "shared_key_maxSteps";
	private final String SHARED_KEY_DISTANCECONVERTRATE = "shared_key_distanceConvertRate";
	private final String SHARED_KEY_MAXDISTANCES = "shared_key_maxDistances";
	
	/*巅峰争霸 相关*/
	
	
	private final String SHARED_KEY_DAYPKTIME = "shared_key_daypktime";
	private final String SHARED_KEY_BAGNUMBER = "shared_key_bagnumber";
	
	/*天下共主相关*/

	private final String SHARED_KEY_ONEROUNDTIME = "shared_key_oneRoundTime";
	/**
	 * setRoundRange and getRoundRange both go through this shared_key_oneRoundBackRage string.
	 */
	private final String SHARED_KEY_ONEROUNDBACKRAGE = "shared_key_oneRoundBackRage";
	private final String SHARED_KEY_HITDAMAGETIMES = "shared_key_HITDamageTimes";
	private final String SHARED_KEY_ATTRRESTRAINRATE = "shared_key_AttrRestrainRate";
	private final String SHARED_KEY_SKILLSCOREADD = "shared_key_SkillScoreAdd";
	private final String SHARED_KEY_PRICEFLUCT = "shared_key_PriceFluct";
	private final String SHARED_KEY_SHAREDEXTRAFIGHTTIMES = "shared_key_SharedExtraFightTimes";
	private final String SHARED_KEY_SHAREDFOOD = "shared_key_SharedFood";
	private final String SHARED_KEY_SHAREDWATER = "shared_key_SharedWater";
	private final String SHARED_KEY_UPGRADELEVELSCORE = "shared_key_upgradelevelscore";
	
	/*资金链*/
	
	private final String SHARED_KEY_SHAREDVIRCURRENCY = "shared_key_SharedVirCurrency";
	
	
	/*恢复时间*/

	private final String SHARED_KEY_SITADDHPBYMINUTES = "shared_key_SitAddHPByMinutes";
	private final String SHARED_KEY_SITADDMPBYMINUTES = "shared_key_SitAddMPByMinutes";
	
	/**
	 * 分配食物
	 */
	private final String SHARED_KEY_ASSIGNMENTFOODUSED = "shared_key_assignmentfoodused";
	
	private final String SHARED_KEY_STEP = "shared_key_step";

	private final String SHARED_KEY_DISTANCE = "shared_key_distance";

	private final String SHARED_KEY_RESTBACKHP = "shared_key_restbackhp";

	private final String SHARED_KEY_RESTBACKMP = "shared_key_restbackmp";
	
	 private final String SHARED_KEY_LOSINGPOINTS = "shared_key_losingpoints";
	 private final String SHARED_KEY_WINNINGPOINTS = "shared_key_winningpoints";

	/**
	 * Read side of the walkJianghu file; getters query it directly, so they see each committed
	 * write at once.
	 */
	private SharedPreferences mSharedPreferences;
	/**
	 * One Editor reused by every setter. Because each setter commits right after its put, no
	 * pending change stays in the Editor between calls.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private SharePreferenceUtil(Context context) {
		// MODE_PRIVATE restricts the file to this app; every key in the class lives in this one
		// file.
		mSharedPreferences = context.getSharedPreferences("walkJianghu", Context.MODE_PRIVATE);
		// The Editor is taken once here rather than per write; each commit applies whatever was
		// put on it since the previous commit.
		editor = mSharedPreferences.edit();
	}

	/**
	 * Returns the existing instance when there is one; the context is read only on the first call,
	 * and later arguments are ignored.
	 */
	public static SharePreferenceUtil getInstance(Context context) {
		if (preferenceUtil == null) {
			preferenceUtil = new SharePreferenceUtil(context);
		}
		return preferenceUtil;
	}

	public void setAddFood(String AddFood) {
		editor.putString(SHARED_KEY_ASSIGNMENTFOODUSED, AddFood);
		// commit writes synchronously and returns whether it succeeded; that result is dropped
		// here, as in every setter.
		editor.commit();
	}

	public String getAddFood() {
		// Returns the empty string when the key was never set, as every String getter here does;
		// parsing that with Integer.parseInt throws NumberFormatException, so callers check for it
		// first.
		return mSharedPreferences.getString(SHARED_KEY_ASSIGNMENTFOODUSED, "");
	}

	/**
	 * Win and lose points are separate keys; setting one leaves the other as it was.
	 */
	public void setWinPoint(String winPoint) {
		editor.putString(SHARED_KEY_WINNINGPOINTS, winPoint);
		editor.commit();
	}

	public String getWinPoint() {
		return mSharedPreferences.getString(SHARED_KEY_WINNINGPOINTS, "");
	}
	
	public void setLosePoint(String losePoint) {
		editor.putString(SHARED_KEY_LOSINGPOINTS, losePoint);
		editor.commit();
	}

	public String getLosePoint() {
		return mSharedPreferences.getString(SHARED_KEY_LOSINGPOINTS, "");
	}

	/**
	 * The rest-back MP and HP values are separate keys from the per-minute SitAdd keys written by
	 * setMPByMinutes and setHPByMinutes.
	 */
	public void setRestbackmp(String restbackmp) {
		editor.putString(SHARED_KEY_RESTBACKMP, restbackmp);
		editor.commit();
	}

	public String getRestbackmp() {
		return mSharedPreferences.getString(SHARED_KEY_RESTBACKMP, "");
	}

	public void setRestbackhp(String restbackhp) {
		editor.putString(SHARED_KEY_RESTBACKHP, restbackhp);
		editor.commit();
	}

	public String getRestbackhp() {
		return mSharedPreferences.getString(SHARED_KEY_RESTBACKHP, "");
	}

	public void setDistance(String distance) {
		editor.putString(SHARED_KEY_DISTANCE, distance);
		editor.commit();
	}

	public String getDistance() {
		return mSharedPreferences.getString(SHARED_KEY_DISTANCE, "");
	}

	/**
	 * The step count is kept as text; a caller storing a number converts it first and gets the
	 * same text back.
	 */
	public void setStep(String step) {
		editor.putString(SHARED_KEY_STEP, step);
		editor.commit();
	}

	public String getStep() {
		return mSharedPreferences.getString(SHARED_KEY_STEP, "");
	}

	/**
	 * Writes the config key shared_key_mhp, not the player's own shared_key_minemhp.
	 */
	public void setMhp(String mhp) {
		editor.putString(SHARED_KEY_MHP, mhp);
		editor.commit();
	}

	public String getMhp() {
		return mSharedPreferences.getString(SHARED_KEY_MHP, "");
	}
	public void setMineWater(String  water) {
		editor.putString(SHARED_KEY_MINEWATER, water);
		editor.commit();
	}

	public String  getMineWater() {
		return mSharedPreferences.getString(SHARED_KEY_MINEWATER, "");
	}
	public void setMineFood(String food) {
		editor.putString(SHARED_KEY_MINEFOOD, food);
		editor.commit();
	}

	/**
	 * Reads the same shared_key_minefood key that setMineFood writes.
	 */
	public String gettMineFood() {
		return mSharedPreferences.getString(SHARED_KEY_MINEFOOD, "");
	}

	public void setUpgradelevelscore(String upgradelevelscore) {
		editor.putString(SHARED_KEY_UPGRADELEVELSCORE, upgradelevelscore);
		editor.commit();
	}

	public String getUpgradelevelscore() {
		return mSharedPreferences.getString(SHARED_KEY_UPGRADELEVELSCORE, "");
	}
	public void setMineMmp(String mmp) {
		editor.putString(SHARED_KEY_MINEMMP, mmp);
		editor.commit();
	}

	public String getMineMmp() {
		return mSharedPreferences.getString(SHARED_KEY_MINEMMP, "");
	}
	public void setMineMp(String mp) {
		editor.putString(SHARED_KEY_MINEMP, mp);
		editor.commit();
	}

	/**
	 * Reads the same shared_key_minemp key that setMineMp writes.
	 */
	public String gettMineMp() {
		return mSharedPreferences.getString(SHARED_KEY_MINEMP, "");
	}
	public void setMineMhp(String mhp) {
		editor.putString(SHARED_KEY_MINEMHP, mhp);
		editor.commit();
	}

	public String getMineMhp() {
		return mSharedPreferences.getString(SHARED_KEY_MINEMHP, "");
	}
	public void setMineHp(String mineHp) {
		editor.putString(SHARED_KEY_MINEHP, mineHp);
		editor.commit();
	}

	public String getMineHp() {
		return mSharedPreferences.getString(SHARED_KEY_MINEHP, "");
	}
	public void setMmp(String mmp) {
		editor.putString(SHARED_KEY_MMP, mmp);
		editor.commit();
	}

	public String getMmp() {
		return mSharedPreferences.getString(SHARED_KEY_MMP, "");
	}
	
	/**
	 * Separate initial gallery ids are kept for men and women under two keys.
	 */
	public void setmeninitgalleryid(String initgalleryid) {
		editor.putString(SHARED_KEY_MENINITGALLERYID, initgalleryid);
		editor.commit();
	}

	public String getmeninitgalleryid() {
		return mSharedPreferences.getString(SHARED_KEY_MENINITGALLERYID, "");
	}
	
	public void setwomeninitgalleryid(String initgalleryid) {
		editor.putString(SHARED_KEY_WOMENINITGALLERYID, initgalleryid);
		editor.commit();
	}

	public String getwomeninitgalleryid() {
		return mSharedPreferences.getString(SHARED_KEY_WOMENINITGALLERYID, "");
	}
	
	public void setinittotalattr(String inittotalattr) {
		editor.putString(SHARED_KEY_INITTOTALATTR, inittotalattr);
		editor.commit();
	}

	public String getinittotalattr() {
		return mSharedPreferences.getString(SHARED_KEY_INITTOTALATTR, "");
	}
	
	public void setstepconvertrate(String stepconvertrate) {
		editor.putString(SHARED_KEY_STEPCONVERTRATE, stepconvertrate);
		editor.commit();
	}

	public String getstepconvertrate() {
		return mSharedPreferences.getString(SHARED_KEY_STEPCONVERTRATE, "");
	}
	
	public void setmaxsteps(String maxsteps) {
		editor.putString(SHARED_KEY_MAXSTEPS, maxsteps);
		editor.commit();
	}

	public String getmaxsteps() {
		return mSharedPreferences.getString(SHARED_KEY_MAXSTEPS, "");
	}
	
	public void setdistanceconvertrate(String distanceconvertrate) {
		editor.putString(SHARED_KEY_DISTANCECONVERTRATE, distanceconvertrate);
		editor.commit();
	}

	public String getdistanceconvertrate() {
		return mSharedPreferences.getString(SHARED_KEY_DISTANCECONVERTRATE, "");
	}
	
	public void setmaxdistance(String maxdistance) {
		editor.putString(SHARED_KEY_MAXDISTANCES, maxdistance);
		editor.commit();
	}

	public String getmaxdistance() {
		return mSharedPreferences.getString(SHARED_KEY_MAXDISTANCES, "");
	}
	
	/**
	 * setMPByMinutes writes the SitAddMP key and setHPByMinutes the SitAddHP key, so the two
	 * recovery rates are stored independently.
	 */
	public void setMPByMinutes(String MPByMinutes) {
		editor.putString(SHARED_KEY_SITADDMPBYMINUTES, MPByMinutes);
		editor.commit();
	}

	public String getMPByMinutes() {
		return mSharedPreferences.getString(SHARED_KEY_SITADDMPBYMINUTES, "");
	}
	
	public void setHPByMinutes(String HPByMinutes) {
		editor.putString(SHARED_KEY_SITADDHPBYMINUTES, HPByMinutes);
		editor.commit();
	}

	public String getHPByMinutes() {
		return mSharedPreferences.getString(SHARED_KEY_SITADDHPBYMINUTES, "");
	}
	
	public void setSharedVirCurrency(String sharedVirCurrency) {
		editor.putString(SHARED_KEY_SHAREDVIRCURRENCY, sharedVirCurrency);
		editor.commit();
	}

	public String getSharedVirCurrency() {
		return mSharedPreferences.getString(SHARED_KEY_SHAREDVIRCURRENCY, "");
	}
	
	/**
	 * Shared water, food, extra fight times and virtual currency each have their own key, distinct
	 * from the mine-prefixed water and food keys.
	 */
	public void setSharedWater(String sharedWater) {
		editor.putString(SHARED_KEY_SHAREDWATER, sharedWater);
		editor.commit();
	}

	public String getSharedWater() {
		return mSharedPreferences.getString(SHARED_KEY_SHAREDWATER, "");
	}
	
	public void setSharedFood(String sharedFood) {
		editor.putString(SHARED_KEY_SHAREDFOOD, sharedFood);
		editor.commit();
	}

	public String getSharedFood() {
		return mSharedPreferences.getString(SHARED_KEY_SHAREDFOOD, "");
	}
	
	public void setExtraFight(String extraFight) {
		editor.putString(SHARED_KEY_SHAREDEXTRAFIGHTTIMES, extraFight);
		editor.commit();
	}

	public String getExtraFight() {
		return mSharedPreferences.getString(SHARED_KEY_SHAREDEXTRAFIGHTTIMES, "");
	}
	
	public void setPriceFluct(String priceFluct) {
		editor.putString(SHARED_KEY_PRICEFLUCT, priceFluct);
		editor.commit();
	}

	public String getPriceFluct() {
		return mSharedPreferences.getString(SHARED_KEY_PRICEFLUCT, "");
	}
	
	public void setSkillScoreAdd(String skillScoreAdd) {
		editor.putString(SHARED_KEY_SKILLSCOREADD, skillScoreAdd);
		editor.commit();
	}

	public String getSkillScoreAdd() {
		return mSharedPreferences.getString(SHARED_KEY_SKILLSCOREADD, "");
	}
	
	public void setRestrainRate(String restrainRate) {
		editor.putString(SHARED_KEY_ATTRRESTRAINRATE, restrainRate);
		editor.commit();
	}

	public String getRestrainRate() {
		return mSharedPreferences.getString(SHARED_KEY_ATTRRESTRAINRATE, "");
	}
	
	
	/**
	 * Stored under shared_key_HITDamageTimes; key strings are case-sensitive, so the mixed case
	 * must stay as written.
	 */
	public void setDamageTimes(String DamageTimes) {
		editor.putString(SHARED_KEY_HITDAMAGETIMES, DamageTimes);
		editor.commit();
	}

	public String getDamageTimes() {
		return mSharedPreferences.getString(SHARED_KEY_HITDAMAGETIMES, "");
	}
	
	/**
	 * Round time and round back-rage are two separate keys written by setRoundTime and
	 * setRoundRange.
	 */
	public void setRoundTime(String oneRoundTime) {
		editor.putString(SHARED_KEY_ONEROUNDTIME, oneRoundTime);
		editor.commit();
	}

	public String getRoundTime() {
		return mSharedPreferences.getString( SHARED_KEY_ONEROUNDTIME, "");
	}
	
	public void setRoundRange(String oneRounBackRage) {
		editor.putString(SHARED_KEY_ONEROUNDBACKRAGE, oneRounBackRage);
		editor.commit();
	}

	public String getRoundRange() {
		return mSharedPreferences.getString( SHARED_KEY_ONEROUNDBACKRAGE, "");
	}
	
	public boolean isLogin() {
		// Defaults to false, so the flag reads false until setLogin(true) is committed.
		return mSharedPreferences.getBoolean(SHARED_KEY_LOGIN, false);
	}

	public void setLogin(boolean isLogin) {
		editor.putBoolean(SHARED_KEY_LOGIN, isLogin);
		editor.commit();
	}

	public void setMemberID(String memberId) {
		editor.putString(SHARED_KEY_MEMBERID, memberId);
		editor.commit();
	}

	/**
	 * Declared static, unlike the other keys; setUnum and getUnum use the stored name
	 * shared_key_umem.
	 */
	private static final String SHARED_KEY_UMEM = "shared_key_umem";

	public void setUnum(String Unum) {
		editor.putString(SHARED_KEY_UMEM, Unum);
		editor.commit();
	}

	public String getUnum() {
		return mSharedPreferences.getString(SHARED_KEY_UMEM, "");
	}
	/**
	 * Reads the key setMemberID writes; empty when no member id was stored.
	 */
	public String getMemberID() {
		return mSharedPreferences.getString(SHARED_KEY_MEMBERID, "");
	}
	
	
	public void setUserGold(String gold) {
		editor.putString(SHARED_KEY_GOLD, gold);
		editor.commit();
	}

	public String getUserGold() {
		return mSharedPreferences.getString(SHARED_KEY_GOLD, "");
	}
	
	/**
	 * Bag number and daily PK time are stored as text under their own keys.
	 */
	public void setBagNumber(String bagnumber) {
		editor.putString(SHARED_KEY_BAGNUMBER, bagnumber);
		editor.commit();
	}

	public String getBagNumber() {
		return mSharedPreferences.getString(SHARED_KEY_BAGNUMBER, "");
	}
	
	public void setpktime(String pktime) {
		editor.putString(SHARED_KEY_DAYPKTIME, pktime);
		editor.commit();
	}

	public String getpktime() {
		return mSharedPreferences.getString(SHARED_KEY_DAYPKTIME, "");
	}
	
	
	public void setUserSchool(String school) {
		editor.putString(SHARED_KEY_SCHOOL, school);
		editor.commit();
	}

	public String getUserSchool() {
		return mSharedPreferences.getString(SHARED_KEY_SCHOOL, "");
	}
	
	
	/**
	 * putInt keeps the value as an int; reading this key with getString would throw
	 * ClassCastException, so it stays paired with getInt.
	 */
	public void setUserModel(int model) {
		editor.putInt(SHARED_KEY_MODEL, model);
		editor.commit();
	}

	public int getUserModel() {
		return mSharedPreferences.getInt(SHARED_KEY_MODEL, 0);
	}
	
	public void setpkModel(int pkModel) {
		editor.putInt(SHARED_KEY_PKMODEL, pkModel);
		editor.commit();
	}

	public int getpkModel() {
		return mSharedPreferences.getInt(SHARED_KEY_PKMODEL, 0);
	}
	
	
	public void setRoleName(String rolename) {
		editor.putString(SHARED_KEY_ROLENAME, rolename);
		editor.commit();
	}

	public String getRoleName() {
		return mSharedPreferences.getString(SHARED_KEY_ROLENAME, "");
	}
	public void setRoleIcon(String icon) {
		editor.putString(SHARED_KEY_ICON, icon);
		editor.commit();
	}

	public String getRoleIcon() {
		return mSharedPreferences.getString(SHARED_KEY_ICON, "");
	}
	
	public void setUserEnergy(String energy) {
		editor.putString(SHARED_KEY_ENERGY, energy);
		editor.commit();
	}

	public String getUserEnergy() {
		return mSharedPreferences.getString(SHARED_KEY_ENERGY, "");
	}

	public void setGender(String gender) {
		editor.putString(SHARED_KEY_GENDER, gender);
		editor.commit();
	}

	public String getGender() {
		return mSharedPreferences.getString(SHARED_KEY_GENDER, "");
	}

	public void setRoleId(String roleid) {
		editor.putString(SHARED_KEY_ROLEID, roleid);
		editor.commit();
	}

	public String getRoleId() {
		return mSharedPreferences.getString(SHARED_KEY_ROLEID, "");
	}
	
	/**
	 * Stored under shared_key_mineicon, a different entry from the role icon.
	 */
	public void setMineIcon(String icon) {
		editor.putString(SHARED_KEY_MINEICON, icon);
		editor.commit();
	}

	public String getMineIcon() {
		return mSharedPreferences.getString(SHARED_KEY_MINEICON, "");
	}
	

}
