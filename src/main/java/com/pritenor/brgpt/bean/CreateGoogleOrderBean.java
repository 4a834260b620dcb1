/*
 * Carries one order record in a BaseBean subclass: the outer bean stores a single GoogleOrderData
 * in Data, and callers read order and payment details through getData() and then the nested
 * getters. GoogleOrderData is a flat, serializable holder of ids, names, times kept as strings, a
 * status int and four money amounts as doubles. Nothing relates the amounts to one another or
 * checks them; each setter stores its argument as given, null included.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;

public class CreateGoogleOrderBean extends BaseBean {

    /**
     * Null until setData runs, so getData().getId() throws NullPointerException on a bean whose
     * Data was never set.
     */
    private GoogleOrderData Data;

    public GoogleOrderData getData() {
        return Data;
    }

    public void setData(GoogleOrderData data) {
        Data = data;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the field layout; changing any
     * field stops instances serialized before the change from being read back.
     */
    public static class GoogleOrderData implements Serializable{
        private String ActivityId;
        private String MemberId;
        private String MemberLevelId;
        private String MemberName;
        private String MoneyType;
        /**
         * Creation and payment times are plain strings; no parsing happens here, so their format
         * is whatever the setter was given.
         */
        private String OrderCreatTime;
        /**
         * A primitive int, so an order whose status was never set reads 0.
         */
        private int OrderStatus;
        /**
         * Amounts are doubles, so decimal values are binary approximations; for example 0.1 + 0.2
         * gives 0.30000000000000004, which matters if these amounts are summed or compared with
         * ==.
         */
        private double PayAmount;
        private String PayTime;
        private String PayType;
        private double PreAmount;
        private double RealPayAmount;
        private double TotalAmount;
        private String PayPlatformOrderId;
        private String LevelName;
        private String ActivityName;
        private String Id;
        private String Token;
        /**
         * The only lower-case field here; it is kept apart from PayPlatformOrderId and Id and
         * stays null until its setter runs.
         */
        private String googleOrderId;

        public String getActivityId() {
            return ActivityId;
        }

        public void setActivityId(String activityId) {
            ActivityId = activityId;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getMemberLevelId() {
            return MemberLevelId;
        }

        public void setMemberLevelId(String memberLevelId) {
            MemberLevelId = memberLevelId;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String memberName) {
            MemberName = memberName;
        }

        public String getMoneyType() {
            return MoneyType;
        }

        public void setMoneyType(String moneyType) {
            MoneyType = moneyType;
        }

        public String getOrderCreatTime() {
            return OrderCreatTime;
        }

        public void setOrderCreatTime(String orderCreatTime) {
            OrderCreatTime = orderCreatTime;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            OrderStatus = orderStatus;
        }

        public double getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(double payAmount) {
            PayAmount = payAmount;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String payTime) {
            PayTime = payTime;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String payType) {
            PayType = payType;
        }

        public double getPreAmount() {
            return PreAmount;
        }

        public void setPreAmount(double preAmount) {
            PreAmount = preAmount;
        }

        public double getRealPayAmount() {
            return RealPayAmount;
        }

        public void setRealPayAmount(double realPayAmount) {
            RealPayAmount = realPayAmount;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getPayPlatformOrderId() {
            return PayPlatformOrderId;
        }

        public void setPayPlatformOrderId(String payPlatformOrderId) {
            PayPlatformOrderId = payPlatformOrderId;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String levelName) {
            LevelName = levelName;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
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

        public String getGoogleOrderId() {
            return googleOrderId;
        }

        public void setGoogleOrderId(String googleOrderId) {
            this.googleOrderId = googleOrderId;
        }
    }

}
