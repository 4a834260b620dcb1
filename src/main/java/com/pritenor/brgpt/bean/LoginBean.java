/*
 * Holds a login result: the outer bean carries one LoginData record in its Data field, and
 * LoginData carries the account's identity, profile, platform, token and membership values as
 * plain fields. Code that reads a login reply calls getData() and then the record's getters. Each
 * value stays at its Java default (null for strings, 0 for MemberStatus) until a setter or a
 * mapper fills it. Neither class converts or checks anything, so every setter stores exactly what
 * it is given, null included.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;

public class LoginBean extends BaseBean {

    /**
     * Null until setData is called, so callers must check getData() before reading any of the
     * record's fields.
     */
    private LoginData Data;

    public LoginData getData() {
        return Data;
    }

    public void setData(LoginData Data) {
        this.Data = Data;
    }

    /**
     * Static nested type, so it can be created and passed around without a LoginBean instance. All
     * its fields are strings or an int, so Java serialization can write it whole.
     */
    public static class LoginData implements Serializable {

        private String UserId;
        private String UserName;
        private String UserNick;
        private String Gender;
        private String Email;
        private String UserType;
        private String LangCountryType;
        /**
         * Kept as raw text with no parsing, so any date comparison needs the caller to parse it
         * first.
         */
        private String ExpireTime;
        private String UsePlatform;
        private String UsePlatformId;
        private String ApiToken;
        /**
         * Primitive int, so an absent value reads as 0 rather than null, and a caller cannot tell
         * 0 from missing.
         */
        private int MemberStatus;
        private String Picture;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserNick() {
            return UserNick;
        }

        public void setUserNick(String UserNick) {
            this.UserNick = UserNick;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String UserType) {
            this.UserType = UserType;
        }

        public String getLangCountryType() {
            return LangCountryType;
        }

        public void setLangCountryType(String LangCountryType) {
            this.LangCountryType = LangCountryType;
        }

        public String getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(String ExpireTime) {
            this.ExpireTime = ExpireTime;
        }

        public String getUsePlatform() {
            return UsePlatform;
        }

        public void setUsePlatform(String UsePlatform) {
            this.UsePlatform = UsePlatform;
        }

        public String getUsePlatformId() {
            return UsePlatformId;
        }

        public void setUsePlatformId(String UsePlatformId) {
            this.UsePlatformId = UsePlatformId;
        }

        public String getApiToken() {
            return ApiToken;
        }

        public void setApiToken(String ApiToken) {
            this.ApiToken = ApiToken;
        }

        public int getMemberStatus() {
            return MemberStatus;
        }

        public void setMemberStatus(int MemberStatus) {
            this.MemberStatus = MemberStatus;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }
    }
}
