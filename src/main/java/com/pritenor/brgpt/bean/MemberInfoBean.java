/*
 * Carries one member's profile in Data: identity, contact, level, type, time window, platform,
 * token and status values, plus an aiParamSet list of ParamData entries. ParamData is nested
 * directly in MemberInfoBean rather than in MemberInfoData, so it is named
 * MemberInfoBean.ParamData. Readers go from getData() to the record's getters, then to
 * getAiParamSet() for the per-module entries. Any level may be null when the source left it out,
 * and no method converts or checks values.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MemberInfoBean extends BaseBean {

    /**
     * Null until setData runs, so check it before dereferencing.
     */
    private MemberInfoData Data;

    public MemberInfoData getData() {
        return Data;
    }

    public void setData(MemberInfoData Data) {
        this.Data = Data;
    }

    /**
     * Holds the same field set as the login record, plus Img, LevelName, LevelType, StartTime and
     * the parameter list.
     */
    public static class MemberInfoData implements Serializable {

        private String UserId;
        private String UserName;
        private String UserNick;
        private String Gender;
        private String Email;
        private String Img;
        private String LevelName;
        private int LevelType;
        private String UserType;
        private String LangCountryType;
        /**
         * StartTime and ExpireTime are both raw strings, so working out a span or checking expiry
         * means parsing them elsewhere first.
         */
        private String ExpireTime;
        private String StartTime;
        private String UsePlatform;
        private String UsePlatformId;
        private String ApiToken;
        /**
         * Primitive int, so a missing value reads as 0.
         */
        private int MemberStatus;
        private String Picture;

        /**
         * Lower-case field name, unlike the record's other fields, so a mapper that matches on
         * field names looks for aiParamSet exactly. Serializing the record works only if the List
         * implementation stored here is itself serializable; the ParamData elements are.
         */
        private List<ParamData> aiParamSet;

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

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }

        public int getLevelType() {
            return LevelType;
        }

        public void setLevelType(int LevelType) {
            this.LevelType = LevelType;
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

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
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

        public List<ParamData> getAiParamSet() {
            return aiParamSet;
        }

        public void setAiParamSet(List<ParamData> aiParamSet) {
            this.aiParamSet = aiParamSet;
        }
    }

    /**
     * One parameter entry: an Id, a Module label and a GiveTimes count, each stored as given.
     */
    public static class ParamData implements Serializable {
        private String Id;
        private String Module;
        /**
         * Primitive int that defaults to 0 when never set; there is no range check, so negative
         * values are kept.
         */
        private int GiveTimes;

        public String getModule() {
            return Module;
        }

        /**
         * The parameter name is lower-case, so the plain assignment reaches the capitalised field
         * without needing this.
         */
        public void setModule(String module) {
            Module = module;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public int getGiveTimes() {
            return GiveTimes;
        }

        public void setGiveTimes(int giveTimes) {
            GiveTimes = giveTimes;
        }
    }
}
