/*
 * Mutable holder of six profile strings, each with a getter and a setter. It implements
 * Serializable, so an instance can be written with Java serialization.
 */
package com.fenrotix.shuliaotx.bean;

import java.io.Serializable;

/**
 * Serialization works because every field is a String. Adding a field whose type is not
 * Serializable would make writing the object throw NotSerializableException.
 */
public class UserInfo implements Serializable {
    private String userBirthday;
    private String userCity;
    private String userName;
    private String userSchool;
    private String userSex;
    private String userZhiye;

    public String getUserBirthday() {
        return userBirthday;
    }

    /**
     * Each setter stores the value as given, so passing null clears that field.
     */
    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserZhiye() {
        return userZhiye;
    }

    public void setUserZhiye(String userZhiye) {
        this.userZhiye = userZhiye;
    }
}
