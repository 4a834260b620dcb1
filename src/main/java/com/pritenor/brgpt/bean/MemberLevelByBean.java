/*
 * Carries a list of MemberLevelByData entries. Each entry links a level id and a parameter id with
 * a GiveTimes count and their names. Entries can come from a mapper, or be built locally through
 * the only constructor, which takes a count and a parameter name and fills the remaining fields
 * with fixed defaults.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MemberLevelByBean extends BaseBean {

    private List<MemberLevelByData> Data;

    public List<MemberLevelByData> getData() {
        return Data;
    }

    public void setData(List<MemberLevelByData> Data) {
        this.Data = Data;
    }

    public static class MemberLevelByData implements Serializable {


        /**
         * Field initialisers run before this body, so MemberLevelId and AiparamId are already
         * empty strings and stay that way. For example, new MemberLevelByData(3, "x") yields
         * GiveTimes 3, AiparamName "x", Id and BaseCreateTime empty, BaseCreatorId 0, and
         * MemberLevelName and Token null. Declaring this constructor removes the implicit
         * no-argument one, so new MemberLevelByData() does not compile.
         */
        public MemberLevelByData(int giveTimes, String aiparamName) {
            GiveTimes = giveTimes;
            MemberLevelName = null;
            AiparamName = aiparamName;
            BaseCreateTime = "";
            BaseCreatorId = 0;
            Id = "";
            Token = null;
        }

        private String MemberLevelId = "";
        private String AiparamId = "";
        private int GiveTimes;
        private String MemberLevelName;
        private String AiparamName;
        private String BaseCreateTime;
        private long BaseCreatorId;
        private String Id;
        private String Token;

        public String getMemberLevelId() {
            return MemberLevelId;
        }

        public void setMemberLevelId(String MemberLevelId) {
            this.MemberLevelId = MemberLevelId;
        }

        public String getAiparamId() {
            return AiparamId;
        }

        public void setAiparamId(String AiparamId) {
            this.AiparamId = AiparamId;
        }

        public int getGiveTimes() {
            return GiveTimes;
        }

        public void setGiveTimes(int GiveTimes) {
            this.GiveTimes = GiveTimes;
        }

        public String getMemberLevelName() {
            return MemberLevelName;
        }

        public void setMemberLevelName(String MemberLevelName) {
            this.MemberLevelName = MemberLevelName;
        }

        public String getAiparamName() {
            return AiparamName;
        }

        public void setAiparamName(String AiparamName) {
            this.AiparamName = AiparamName;
        }

        public String getBaseCreateTime() {
            return BaseCreateTime;
        }

        public void setBaseCreateTime(String BaseCreateTime) {
            this.BaseCreateTime = BaseCreateTime;
        }

        public long getBaseCreatorId() {
            return BaseCreatorId;
        }

        public void setBaseCreatorId(long BaseCreatorId) {
            this.BaseCreatorId = BaseCreatorId;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }
    }
}
