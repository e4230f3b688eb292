/*
 * Empty class with only an explicit no-argument constructor; it holds no data.
 */
package com.ixvafen.renrengou.beans;

import android.content.Context;

import com.ixvafen.renrengou.utils.PreferenceUtils;

/**
 * Holds the signed-in user's session and profile in memory, and every setter also writes its value
 * to preferences through one static PreferenceUtils. init must run first: it stores the
 * PreferenceUtils for the given Context in the static utils field and builds a new model from the
 * values stored there. Because utils is static, all AppModel instances share whichever
 * PreferenceUtils the latest init call created. Getters return only the in-memory field, so a
 * value set through another instance is not seen here until init builds a new model.
 */
public class AppModel {
    /**
     * 是否登陆
     */

    private boolean login = false;
    /**
     * id
     */
    private int id;
    /**
     * 用户名
     */
    private String username;
    /**
     * 密码
     */
    private String password;
    /**
     * 地址
     */
    private String address;
    /**
     * 性别:男1，女2
     */
    private int sex;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 市
     */
    private String city;
    private String Province;
    private String County;
    /**
     * 年龄
     */
    private String age;
    /**
     * 手机号
     */
    private String tels;
    /**
     * 紧急联系人
     */
    private String qianshi;
    /**
     * 真实姓名
     */
    private String realname;
    /**
     * 身份证号
     */
    private String card;
    /**
     * 银行卡号
     */
    private String suiji;
    /**
     * 定位城市
     */
    private String locatedCity;
    /**
     * 身份证正面
     */
    private String cardFrond;
    /**
     * 身份证反面
     */
    private String cardReverse;
    /**
     * 用户状态
     */
    private int status;
    /**
     * 支付密码
     */
    private String bankPassword;
    /**
     * 百分比
     */
    private String percent;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 头像
     */
    private String ImagePath;

/////////////////////////////////////////////////////////////////////////////
    /*
    钱包
     */
    private String wallet;
    /*
    紧急联系人状态
     */
    private int tel_status;
    /*
    个人信息
     */
    private int is_ok;
    /*
    会员类型
     */
    public int member_type;
    /**
     * 会员提示
     */
    public int alert;
    /**
     * 用户手机号
     */
    private String UserPhone;

    /**
     * Restored by init only when preferences return a non-null string; otherwise it stays null.
     */
    private String version;

    /**
     * Kept as a String, unlike the int is_ok; init restores it only when the stored value is
     * non-null.
     */
    private String is_intro;

    /**
     * Public, so code that assigns stop_time directly changes only this object; setStopTime is the
     * path that also writes preferences. init reads it back through getStoptime.
     */
    public String stop_time;

    /**
     * When utils.getIsauto() returns null, init leaves this at "no"; any non-null stored value
     * replaces it.
     */
    public String isauto = "no";
    private String sign;

///////////////////////////////////////////////////////
    public String Token;
    /**
     * Token and openid are public, so direct writes skip setToken and setOpenid and never reach
     * preferences.
     */
    public String openid;


    /*
      钱包
       */
    public String getWallet() {
        return wallet;
    }

    /**
     * init never reads wallet back, so a freshly loaded model returns null here until setWallet
     * runs. The same holds for age, card, coordinates, both card images, bankPassword, createTime,
     * ImagePath, Province, County, locatedCity, city, address, tel_status, sex, status, UserPhone,
     * suiji and qianshi.
     */
    public void setWallet(String wallet) {
        this.wallet = wallet;
        // utils is assigned only in init, so this and every other setter needs init to have run
        // first. The field is assigned before the write, so if utils is still null the call throws
        // after memory has already changed.
        utils.setWallet(wallet);
    }

    /*
      截止时间
       */
    public String getStopTime() {
        return stop_time;
    }

    public void setStopTime(String stop_time) {
        this.stop_time = stop_time;
        utils.setStopTime(stop_time);
    }
    /*
       年龄
        */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
        utils.setAge(age);
    }
    /*
       身份证号
        */
    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
        utils.setCard(card);
    }
    /*
       纬度
        */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
        utils.setLatitude(latitude);
    }
    /*
       经度
        */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
        utils.setLongitude(longitude);
    }
    /*
       身份证正面
        */
    public String getCardFrond() {
        return cardFrond;
    }

    public void setCardFrond(String cardFrond) {
        this.cardFrond = cardFrond;
        utils.setCardFrond(cardFrond);
    }
    /*
       身份证反面
        */
    public String getCardReverse() {
        return cardReverse;
    }

    public void setCardReverse(String cardReverse) {
        this.cardReverse = cardReverse;
        utils.setCardReverse(cardReverse);
    }
    /*
       支付密码
        */
    public String getBankPassword() {
        return bankPassword;
    }

    public void setBankPassword(String bankPassword) {
        this.bankPassword = bankPassword;
        utils.setBankPassword(bankPassword);
    }
    /*
       创建时间
       */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        utils.setCreateTime(createTime);
    }
    /*
    头像
     */
    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
        utils.setImagePath(ImagePath);
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
        utils.setProvince(Province);
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String County) {
        this.County = County;
        utils.setCounty(County);
    }

    public String getLocatedCity() {
        return locatedCity;
    }

    public void setLocatedCity(String locatedCity) {
        this.locatedCity = locatedCity;
        utils.setLocatedCity(locatedCity);
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        utils.setCity(city);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        utils.setAddress(address);
    }

    public int getTelstatus() {
        return tel_status;
    }

    public void setTelstatus(int tel_status) {
        this.tel_status = tel_status;
        utils.setTelstatus(tel_status);
    }

    /**
     * Returns 0 when no nonzero value was stored at init time and setIsOk has not been called
     * since.
     */
    public int getIsOk() {
        return is_ok;
    }

    public void setIsOk(int is_ok) {
        this.is_ok = is_ok;
        utils.setIsOk(is_ok);
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
        utils.setSex(sex);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        utils.setStatus(status);
    }

    /**
     * member_type and alert are public, so direct assignment skips the preference write that
     * setMemberType and setAlert perform.
     */
    public int getMemberType() {
        return member_type;
    }

    public void setMemberType(int member_type) {
        this.member_type = member_type;
        utils.setMemberType(member_type);

    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
        utils.setAlert(alert);

    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String UserPhone) {
        this.UserPhone = UserPhone;
        utils.setUserPhone(UserPhone);
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
        utils.setPercent(percent);
    }

    /////////////////////////////////////////////////////////////////////////////

    private static PreferenceUtils utils;

    /**
     * Builds a fresh instance on every call and caches none, so two calls give separate objects
     * that share only the static utils.
     */
    public static AppModel init(Context context) {
        AppModel current = new AppModel();
        // Replaces the shared utils for every existing instance, so later setters on older models
        // write through this newer PreferenceUtils.
        utils = PreferenceUtils.init(context);
        // login and id are copied as returned, with no null or zero guard, so a stored false or 0
        // is taken as is.
        current.login = utils.isLogin();
        current.id = utils.getId();
        // Each String field is copied only when the stored value is non-null and otherwise keeps
        // its own initial value. That matters only for isauto, whose initial value is "no", since
        // the other restored strings start as null.
        if (utils.getUsername() != null) {
            current.username = utils.getUsername();
        }
        if (utils.getStoptime() != null) {
            current.stop_time = utils.getStoptime();
        }
        if (utils.getPassword() != null) {
            current.password = utils.getPassword();
        }
        if (utils.getPercent() != null) {
            current.percent = utils.getPercent();
        }
        // alert, member_type and is_ok are copied only when nonzero. Their defaults are already 0,
        // so skipping a stored 0 leaves the same value the field would have had.
        if (utils.getAlert() != 0) {
            current.alert = utils.getAlert();
        }
        if (utils.getMemberType() != 0) {
            current.member_type = utils.getMemberType();
        }
        ////////////////////////////////////////////////
        if (utils.getTels() != null) {
            current.tels = utils.getTels();
        }
        if (utils.getRealName() != null) {
            current.realname = utils.getRealName();
        }
        if (utils.getIsauto() != null) {
            current.isauto = utils.getIsauto();
        }

        if (utils.getVersion() != null) {
            current.version = utils.getVersion();
        }

        if (utils.getIsIntro() != null) {
            current.is_intro = utils.getIsIntro();
        }
        if (utils.getSign() != null) {
            current.sign = utils.getSign();
        }
        if (utils.getToken() != null) {
            current.Token = utils.getToken();
        }
        if (utils.getOpenid() != null) {
            current.openid = utils.getOpenid();
        }
        if (utils.getIsOk() != 0) {
            current.is_ok = utils.getIsOk();
        }
        ///////////////////////////////////////////////
        return current;
    }

    /**
     * Reflects the value read at init, or a later setLogin on this same instance.
     */
    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
        utils.setLogin(login);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        utils.setId(id);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        utils.setUsername(username);
    }

    public String getPassword() {
        return password;
    }

    /**
     * clear calls this with an empty string, so after clear getPassword returns "" rather than
     * null.
     */
    public void setPassword(String password) {
        this.password = password;
        utils.setPassword(password);
    }

    public String getTels() {
        return tels;
    }

    public void setTels(String tels) {
        this.tels = tels;
        utils.setTels(tels);
    }

    public String getRealName() {
        return realname;
    }

    public void setRealName(String realName) {
        this.realname = realName;
        utils.setRealName(realName);
    }

    public String getSuiji() {
        return suiji;
    }

    public void setSuiji(String suiji) {
        this.suiji = suiji;
        utils.setSuiji(suiji);
    }

    public String getQianshi() {
        return qianshi;
    }

    public void setQianshi(String qianshi) {
        this.qianshi = qianshi;
        utils.setQianshi(qianshi);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
        utils.setVersion(version);
    }

    public String getIsIntro() {
        return is_intro;
    }

    public void setIsIntro(String is_intro) {
        this.is_intro = is_intro;
        utils.setIsIntro(is_intro);
    }

    public String getIsauto() {
        return isauto;
    }

    public void setIsauto(String isauto) {
        this.isauto = isauto;
        utils.setIsauto(isauto);
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
        utils.setSign(sign);
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
        utils.setToken(Token);
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
        utils.setOpenid(openid);
    }

    /**
     * Resets only password on this instance. setPassword("") stores an empty string, not null, and
     * then utils.clear() runs; every other in-memory field, including login and Token, keeps its
     * value until a new init builds a fresh model.
     */
    public void clear() {
        setPassword("");
        utils.clear();
    }
}
