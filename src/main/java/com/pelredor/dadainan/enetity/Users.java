/*
 * The signed-in user's profile and credentials: id, token, name, phone, sex, birthday, age,
 * address, portrait, autograph, user code, VIP flag, account, code, creation date, frozen flag,
 * level, password and timestamp. Every field is a String with a getter and a setter, so the object
 * can be filled and edited field by field. No setter checks its input, so null and empty values
 * are stored as given. It is Serializable, so the whole object, token included, can be written out
 * or passed between components.
 */
package com.pelredor.dadainan.enetity;

import java.io.Serializable;

/**
 * 登录用户。sex: "0" 女, "1" 男; isVip: "true"/"false"; portrait 是签名, autograph 是头像地址。
 */
public class Users implements Serializable {
    private String id;
    private String token;
    private String name;
    private String phone;
    /**
     * sex, isVip, frozen and level are Strings, so any check must compare text, for example
     * "true".equals(getIsVip()).
     */
    private String sex;
    private String birthday;
    /**
     * age and birthday are stored separately, and setting one does not update the other.
     */
    private String age;
    private String address;
    private String portrait;
    private String autograph;
    private String userCode;
    private String isVip;
    private String account;
    private String code;
    private String createDate;
    private String frozen;
    private String level;
    private String password;
    /**
     * The timestamp is a String, so any numeric use needs parsing.
     */
    private String timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFrozen() {
        return frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
