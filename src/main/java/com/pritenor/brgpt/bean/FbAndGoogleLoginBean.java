/*
 * Wraps one login result in a BaseBean subclass, with a single FbAndGoogleLoginData in Data that
 * callers read through getData() and then the nested getters. The nested record holds user
 * identity, profile, platform and member status values plus an ApiToken, all strings except the
 * int MemberStatus. It performs no checks or conversion, so each getter returns exactly what its
 * setter last stored.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;

public class FbAndGoogleLoginBean extends BaseBean {

    /**
     * Null until setData is called, so reading nested values first needs a null check on
     * getData().
     */
    private FbAndGoogleLoginData Data;

    public FbAndGoogleLoginData getData() {
        return Data;
    }

    public void setData(FbAndGoogleLoginData data) {
        Data = data;
    }

    /**
     * Serializable without a declared serialVersionUID, so any field change alters the computed
     * version and older serialized instances stop loading.
     */
    public static class FbAndGoogleLoginData implements Serializable {
        private String UserId;
        private String UserName;
        private String UserNick;
        private String Gender;
        private String Email;
        private String UserType;
        private String LangCountryType;
        /**
         * Kept as a plain string; nothing here parses it or compares it with the current time.
         */
        private String ExpireTime;
        private String UsePlatform;
        private String UsePlatformId;
        /**
         * Primitive int, so it reads 0 until set.
         */
        private int MemberStatus;
        /**
         * Stored and returned exactly as given; this class adds no masking or copying around it.
         */
        private String ApiToken;
        private String Picture;

        /**
         * getUserId and setUserId share a line but are two separate methods, like the other getter
         * and setter pairs.
         */
        public String getUserId() {
            return UserId;
        } public void setUserId(String userId) {
            UserId = userId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getUserNick() {
            return UserNick;
        }

        public void setUserNick(String userNick) {
            UserNick = userNick;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String userType) {
            UserType = userType;
        }

        public String getLangCountryType() {
            return LangCountryType;
        }

        public void setLangCountryType(String langCountryType) {
            LangCountryType = langCountryType;
        }

        public String getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(String expireTime) {
            ExpireTime = expireTime;
        }

        public String getUsePlatform() {
            return UsePlatform;
        }

        public void setUsePlatform(String usePlatform) {
            UsePlatform = usePlatform;
        }

        public String getUsePlatformId() {
            return UsePlatformId;
        }

        public void setUsePlatformId(String usePlatformId) {
            UsePlatformId = usePlatformId;
        }

        public String getApiToken() {
            return ApiToken;
        }

        public void setApiToken(String apiToken) {
            ApiToken = apiToken;
        }

        public int getMemberStatus() {
            return MemberStatus;
        }

        public void setMemberStatus(int memberStatus) {
            MemberStatus = memberStatus;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }
    }
}
