/*
 * Carries a list of MemberLevelData records in Data, each describing one level with its name,
 * type, price, image, day count, remark, language-country tag, status, creation fields, Id and
 * Token. The field set matches MemberBean's record except that Price is a double. Data is returned
 * by reference and is null until setData runs. Nothing here sorts, filters or checks the records.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MemberLevelBean extends BaseBean {

    /**
     * May be null or empty; callers must handle both before iterating.
     */
    private List<MemberLevelData> Data;

    public List<MemberLevelData> getData() {
        return Data;
    }

    public void setData(List<MemberLevelData> Data) {
        this.Data = Data;
    }

    public static class MemberLevelData implements Serializable {

        private String LevelName;
        private int LevelType;
        /**
         * A double, so fractional prices fit, but binary floating point cannot hold most decimals
         * exactly: 0.1 + 0.2 gives 0.30000000000000004. Round any sums before display.
         */
        private double Price;
        private String Img;
        private int Days;
        private String Remark;
        private String LangCountryType;
        /**
         * Primitive int with default 0; this class attaches no meaning to its values.
         */
        private int Status;
        private String BaseCreateTime;
        /**
         * A long, so large creator ids fit; it defaults to 0 when absent.
         */
        private long BaseCreatorId;
        private String Id;
        private String Token;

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

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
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
