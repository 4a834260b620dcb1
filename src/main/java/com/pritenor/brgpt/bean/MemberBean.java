/*
 * Carries a list of MemberData records in Data. Each record describes one level entry with its
 * name, type, price, image, day count, remark, language-country tag, status and creation fields.
 * The list is stored and returned by reference, so changes made through getData() show in the
 * bean, and it stays null until setData runs. MemberData only holds values and does no checks.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MemberBean extends BaseBean {

    /**
     * May be null or empty, and callers that iterate it must handle both cases.
     */
    private List<MemberData> Data;

    public List<MemberData> getData() {
        return Data;
    }

    public void setData(List<MemberData> Data) {
        this.Data = Data;
    }

    /**
     * Serializable on its own, independent of the outer bean, so a single record can be serialized
     * apart from the list.
     */
    public static class MemberData implements Serializable {
        private String Id;
        private String Token;

        private String LevelName;
        private int LevelType;
        /**
         * A whole-number int here, while MemberLevelBean's record keeps Price as a double, so a
         * value such as 9.9 cannot be held in this field.
         */
        private int Price;
        private String Img;
        /**
         * Unchecked count: zero or a negative value is stored exactly as given.
         */
        private int Days;
        private String Remark;
        private String LangCountryType;
        private int Status;
        /**
         * Creation time is kept as raw text and is never parsed here.
         */
        private String BaseCreateTime;
        private long BaseCreatorId;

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

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public int getDays() {
            return Days;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getLangCountryType() {
            return LangCountryType;
        }

        public void setLangCountryType(String LangCountryType) {
            this.LangCountryType = LangCountryType;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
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
