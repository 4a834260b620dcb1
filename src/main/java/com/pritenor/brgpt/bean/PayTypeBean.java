/*
 * Wraps a list of PayTypeData records on top of BaseBean; each record is a plain set of String and
 * int fields reached through get/set pairs. No method validates, converts or copies anything, so
 * values come back exactly as they were set.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PayTypeBean extends BaseBean {
    /**
     * Null until setData runs; getData returns this very list, so edits to it change the bean.
     */
    private List<PayTypeData> Data;

    public List<PayTypeData> getData() {
        return Data;
    }

    public void setData(List<PayTypeData> data) {
        Data = data;
    }

    /**
     * Static nested, so a record holds no reference to an outer PayTypeBean and serializes on its
     * own; its fields are all String or int.
     */
    public static class PayTypeData implements Serializable{
        private String BaseCreateTime;
        private String LangCountryType;
        private int IsAbroad;
        private String BaseCreatorId;
        private String Id;
        private String Name;
        private String ClientId;
        /**
         * Unset int fields such as IsAbroad and Status read 0, and unset String fields read null.
         */
        private int Status;
        private String Token;

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            Token = token;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getClientId() {
            return ClientId;
        }

        public void setClientId(String clientId) {
            ClientId = clientId;
        }

        public int getIsAbroad() {
            return IsAbroad;
        }

        public void setIsAbroad(int isAbroad) {
            IsAbroad = isAbroad;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getLangCountryType() {
            return LangCountryType;
        }

        public void setLangCountryType(String langCountryType) {
            LangCountryType = langCountryType;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        /**
         * Declared after its accessors, which Java allows because field order does not affect
         * access from methods.
         */
        private String Img;

        public String getBaseCreateTime() {
            return BaseCreateTime;
        }

        public void setBaseCreateTime(String BaseCreateTime) {
            this.BaseCreateTime = BaseCreateTime;
        }

        public String getBaseCreatorId() {
            return BaseCreatorId;
        }

        public void setBaseCreatorId(String baseCreatorId) {
            BaseCreatorId = baseCreatorId;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }
    }
}
