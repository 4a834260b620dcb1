/*
 * Wraps one activity record in a BaseBean subclass: the outer ActivityBean holds a single nested
 * ActivityData in its Data field, and callers reach each value through getData() followed by the
 * nested getters. ActivityData is a flat holder of strings, a double and an int with no validation
 * or derived values, so whatever a setter receives, null included, comes back unchanged from the
 * matching getter.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;

public class ActivityBean extends BaseBean {

    /**
     * Null until setData is called; getData() hands back this same reference, so changes made
     * through it are seen by every holder of this bean.
     */
    private ActivityData Data;

    public ActivityData getData() {
        return Data;
    }

    public void setData(ActivityData data) {
        Data = data;
    }

    /**
     * Implements Serializable without declaring serialVersionUID, so Java derives the version from
     * the class shape, and adding, removing or retyping a field makes earlier serialized forms
     * incompatible.
     */
    public static class ActivityData implements Serializable {
        private String ActivityName;
        private String StartTime;
        private String EndTime;
        private String MemberLevelId;
        private String Remark;
        private String MemberLevelName;
        private String Id;
        private String Token;
        /**
         * A primitive double, so it reads 0.0 when never set; an absent discount cannot be told
         * apart from a zero one.
         */
        private double Discount;
        private String Img;
        /**
         * A primitive int, so an unset status reads 0.
         */
        private int Status;

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getMemberLevelId() {
            return MemberLevelId;
        }

        public void setMemberLevelId(String memberLevelId) {
            MemberLevelId = memberLevelId;
        }

        public double getDiscount() {
            return Discount;
        }

        public void setDiscount(double discount) {
            Discount = discount;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getMemberLevelName() {
            return MemberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            MemberLevelName = memberLevelName;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            Token = token;
        }
    }
}
