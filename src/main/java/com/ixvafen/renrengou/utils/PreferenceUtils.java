/*
 * Stores string, int and boolean values under fixed keys in one private SharedPreferences file,
 * through a single process-wide instance that init creates. Each getter reads one key with a fixed
 * default. Each setter writes one key and commits at once, so the value outlives a restart and the
 * next read sees it. The first call to init must pass a non-null Context, because every getter and
 * setter works through the fields the constructor fills.
 */
package com.ixvafen.renrengou.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Name of the preferences file; a different name opens a different, empty file, and values
     * saved under the old name are not read.
     */
    private static final String PREFERENCE_NAME = "_ZYKJMJ";

    /**
     * Static and filled by the constructor; every getter reads through it directly.
     */
    private static SharedPreferences mSharedPreference;
    /**
     * One Editor, reused by every setter and by clear; each call commits its own change, so no
     * edits wait across calls.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Cached instance, created on the first init call and returned by every later one.
     */
    private static PreferenceUtils mUtil;

    /**
     * These strings are the names stored on disk: if a value changes, data already saved under the
     * old name is no longer found.
     */
    private static final String LOGIN = "login";
    private static final String ID = "id";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String SIGN = "sign";
    private static final String STATUS = "status";
    private static final String TELSTATUS = "telstatus";
    private static final String MEMBERTYPE = "member_type";
    private static final String TELS = "tels";
    private static final String ALERT = "alert";
    private static final String SEX = "sex";
    private static final String USERPHONE = "userphone";
    private static final String AGE = "age";
    private static final String REALNAME = "realname";
    private static final String WALLET = "wallet";
    private static final String CARD = "card";
    private static final String LATITUDE = "latitude";
    /**
     * The stored key is longitude, which both setLongitude and getLogitude use.
     */
    private static final String LOGITUDE = "longitude";
    private static final String CARDFROND = "card_frond";
    private static final String CARDREVERSE = "card_reverse";
    private static final String BANKPASSWORD = "Bank_password";
    private static final String ADDRESS = "address";
    private static final String PERCENT = "percent";

    /**
     * Province and County begin with a capital letter while city does not; lookups match case, so
     * these exact strings must be kept.
     */
    private static final String PROVINCE = "Province";
    private static final String COUNTY = "County";
    private static final String CITY = "city";

    private static final String SUIJI = "suiji";
    private static final String QIANSHI = "qianshi";
    private static final String CREATETIME = "createtime";
    private static final String STOPTIME = "stop_time";
    private static final String ISOK = "is_ok";
    private static final String IMAGEPATH = "ImagePath";
    private static final String KEY = "key";
    /**
     * The located city is stored under the key SpareStrF, not under the constant's own name.
     */
    private static final String LOCATED_CITY = "SpareStrF";
    private static final String VERSION = "version";
    private static final String TOKEN = "Token";
    private static final String IS_INTRO = "is_intro";
    private static final String OPENID = "openid";
    private static final String ISAUTO = "isauto";

    /**
     * Private, so instances come only from init. With a null Context neither preference field is
     * assigned.
     */
    private PreferenceUtils(Context context) {
        if (context != null) {
            mSharedPreference = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            mEditor = mSharedPreference.edit();
        }
    }

    /**
     * synchronized, so two threads making the first call at once still build only one instance.
     * Only the first call uses its Context; later calls return the cached object whatever they
     * pass.
     */
    public static synchronized PreferenceUtils init(Context context) {
        if (mUtil == null) {
            mUtil = new PreferenceUtils(context);
        }
        return mUtil;
    }

    /**
     * Returns false until setLogin(true) has been committed, and false again after clear().
     */
    public boolean isLogin() {
        return mSharedPreference.getBoolean(LOGIN, false);
    }

    /**
     * Defaults to 0 when no id is saved; the other int getters here (telstatus, is_ok, status,
     * alert, member_type) default to 1.
     */
    public int getId() {
        return mSharedPreference.getInt(ID, 0);
    }

    public int getTelstatus() {
        return mSharedPreference.getInt(TELSTATUS, 1);
    }

    public int getIsOk() {
        return mSharedPreference.getInt(ISOK, 1);
    }

    public int getStatus() {
        return mSharedPreference.getInt(STATUS, 1);
    }

    /**
     * String getters return null for a key that was never written, as on a fresh install, so
     * callers have to handle null.
     */
    public String getWallet() {
        return mSharedPreference.getString(WALLET, null);
    }

    public String getCreatetime() {
        return mSharedPreference.getString(CREATETIME, null);
    }

    public String getCard() {
        return mSharedPreference.getString(CARD, null);
    }

    public String getCardfrond() {
        return mSharedPreference.getString(CARDFROND, null);
    }

    public String getCardreverse() {
        return mSharedPreference.getString(CARDREVERSE, null);
    }


    public String getImagePath() {
        return mSharedPreference.getString(IMAGEPATH, null);
    }

    public String getProvince() {
        return mSharedPreference.getString(PROVINCE, null);
    }

    public String getCounty() {
        return mSharedPreference.getString(COUNTY, null);
    }

    public String getLocatedCity() {
        return mSharedPreference.getString(LOCATED_CITY, null);
    }

    public String getUsername() {
        return mSharedPreference.getString(USERNAME, null);
    }

    public String getPassword() {
        return mSharedPreference.getString(PASSWORD, null);
    }

    public String getPercent() {
        return mSharedPreference.getString(PERCENT, null);
    }

    public int getAlert() {
        return mSharedPreference.getInt(ALERT, 1);
    }

    public int getMemberType() {
        return mSharedPreference.getInt(MEMBERTYPE, 1);
    }

    public String getTels() {
        return mSharedPreference.getString(TELS, null);
    }

    public String getRealName() {
        return mSharedPreference.getString(REALNAME, null);
    }
    public String getLogitude() {
        return mSharedPreference.getString(LOGITUDE, null);
    }
    public String getLatitude() {
        return mSharedPreference.getString(LATITUDE, null);
    }
    public String getUserphone() {
        return mSharedPreference.getString(USERPHONE, null);
    }
    public String getKey() {
        return mSharedPreference.getString(KEY, null);
    }
    public String getVersion() {
        return mSharedPreference.getString(VERSION, null);
    }
    /**
     * Stored and read as a String, so this key must be written through setIsIntro; reading it with
     * getBoolean would fail on the type.
     */
    public String getIsIntro() {
        return mSharedPreference.getString(IS_INTRO, null);
    }

    /**
     * Each setter calls put then commit(), which writes to disk on the calling thread before
     * returning; the boolean that commit returns is not checked.
     */
    public void setSuiji(String suiji) {
        mEditor.putString(SUIJI, suiji);
        mEditor.commit();
    }

    public void setQianshi(String qianshi) {
        mEditor.putString(QIANSHI, qianshi);
        mEditor.commit();
    }

    public void setPercent(String percent) {
        mEditor.putString(PERCENT, percent);
        mEditor.commit();
    }

    public void setAlert(int alerts) {
        mEditor.putInt(ALERT, alerts);
        mEditor.commit();
    }

    public void setMemberType(int type) {
        mEditor.putInt(MEMBERTYPE, type);
        mEditor.commit();
    }

    public String getSign() {
        return mSharedPreference.getString(SIGN, null);
    }


    public String getStoptime() {
        return mSharedPreference.getString(STOPTIME, null);
    }
    public String getToken() {
        return mSharedPreference.getString(TOKEN, null);
    }
    public String getOpenid() {
        return mSharedPreference.getString(OPENID, null);
    }
    public String getIsauto() {
        return mSharedPreference.getString(ISAUTO, null);
    }

    /**
     * This is the flag isLogin reads; because commit finishes before this returns, the next
     * isLogin call sees the new value.
     */
    public void setLogin(boolean login) {
        mEditor.putBoolean(LOGIN, login);
        mEditor.commit();
    }

    public void setId(int id) {
        mEditor.putInt(ID, id);
        mEditor.commit();
    }

    public void setUsername(String username) {
        mEditor.putString(USERNAME, username);
        mEditor.commit();
    }
    /**
     * Writes the stop_time key that getStoptime reads.
     */
    public void setStopTime(String stoptime) {
        mEditor.putString(STOPTIME, stoptime);
        mEditor.commit();
    }

    public void setUserPhone(String userphone) {
        mEditor.putString(USERPHONE, userphone);
        mEditor.commit();
    }

    public void setIsauto(String isauto) {
        mEditor.putString(ISAUTO, isauto);
        mEditor.commit();
    }

    public void setPassword(String password) {
        mEditor.putString(PASSWORD, password);
        mEditor.commit();
    }

    public void setTels(String tels) {
        mEditor.putString(TELS, tels);
        mEditor.commit();
    }

    public void setRealName(String realname) {
        mEditor.putString(REALNAME, realname);
        mEditor.commit();
    }

    public void setTelstatus(int status) {
        mEditor.putInt(TELSTATUS, status);
        mEditor.commit();
    }

    public void setIsOk(int isOk) {
        mEditor.putInt(ISOK, isOk);
        mEditor.commit();
    }

    public void setSex(int sex) {
        mEditor.putInt(SEX, sex);
        mEditor.commit();
    }

    public void setStatus(int status) {
        mEditor.putInt(STATUS, status);
        mEditor.commit();
    }

    public void setWallet(String wallet) {
        mEditor.putString(WALLET, wallet);
        mEditor.commit();
    }

    public void setAge(String age) {
        mEditor.putString(AGE, age);
        mEditor.commit();
    }

    public void setCard(String card) {
        mEditor.putString(CARD, card);
        mEditor.commit();
    }

    public void setLatitude(String latitude) {
        mEditor.putString(LATITUDE, latitude);
        mEditor.commit();
    }

    /**
     * Writes the LOGITUDE key, the same one getLogitude reads.
     */
    public void setLongitude(String longitude) {
        mEditor.putString(LOGITUDE, longitude);
        mEditor.commit();
    }

    public void setCardFrond(String cardFrond) {
        mEditor.putString(CARDFROND, cardFrond);
        mEditor.commit();
    }

    public void setCardReverse(String cardReverse) {
        mEditor.putString(CARDREVERSE, cardReverse);
        mEditor.commit();
    }

    public void setBankPassword(String bankPassword) {
        mEditor.putString(BANKPASSWORD, bankPassword);
        mEditor.commit();
    }

    public void setCreateTime(String createTime) {
        mEditor.putString(CREATETIME, createTime);
        mEditor.commit();
    }

    public void setImagePath(String ImagePath) {
        mEditor.putString(IMAGEPATH, ImagePath);
        mEditor.commit();
    }

    public void setLocatedCity(String locatedCity) {
        mEditor.putString(LOCATED_CITY, locatedCity);
        mEditor.commit();
    }

    public void setProvince(String Province) {
        mEditor.putString(PROVINCE, Province);
        mEditor.commit();
    }


    public void setCounty(String County) {
        mEditor.putString(COUNTY, County);
        mEditor.commit();
    }


    public void setCity(String city) {
        mEditor.putString(CITY, city);
        mEditor.commit();
    }

    public void setAddress(String address) {
        mEditor.putString(ADDRESS, address);
        mEditor.commit();
    }

    public void setKey(String key) {
        mEditor.putString(KEY, key);
        mEditor.commit();
    }

    public void setVersion(String version) {
        mEditor.putString(VERSION, version);
        mEditor.commit();
    }

    public void setIsIntro(String is_intro) {
        mEditor.putString(IS_INTRO, is_intro);
        mEditor.commit();
    }

    public void setSign(String sign) {
        mEditor.putString(SIGN, sign);
        mEditor.commit();
    }
    public void setToken(String token) {
        mEditor.putString(TOKEN, token);
        mEditor.commit();
    }

    public void setOpenid(String openid) {
        mEditor.putString(OPENID, openid);
        mEditor.commit();
    }
    /**
     * Removes every key in the file, including any not named in this class, then commits.
     * Afterwards the getters return their defaults: false for login, 0 for id, 1 for the other
     * ints and null for strings.
     */
    public void clear() {
        mEditor.clear();
        mEditor.commit();
    }
}
