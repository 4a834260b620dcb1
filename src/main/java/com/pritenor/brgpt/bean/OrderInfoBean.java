/*
 * Carries one order in Data: ids for activity, member and level, names, money and pay types,
 * creation and pay times, a status code and four amounts, plus a platform order id, Id and Token.
 * Readers call getData() and then the getters. Nothing is computed, so the amounts relate to each
 * other only as the source supplied them. The record has the same fields as OrderListBean's
 * record, plus ActivityId.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;

public class OrderInfoBean extends BaseBean {

    /**
     * Null until setData runs; check it before reading the order.
     */
    private OrderInfoData Data;

    public OrderInfoData getData() {
        return Data;
    }

    public void setData(OrderInfoData Data) {
        this.Data = Data;
    }

    public static class OrderInfoData implements Serializable {

        private String ActivityId;
        private String MemberId;
        private String MemberLevelId;
        private String MemberName;
        private String MoneyType;
        /**
         * The creation and pay times are raw strings, so comparisons or durations need parsing
         * first.
         */
        private String OrderCreatTime;
        /**
         * An int status code that is 0 when absent; this class defines no mapping from codes to
         * states.
         */
        private int OrderStatus;
        /**
         * The four amounts are independent doubles. No getter derives RealPayAmount from
         * TotalAmount and PreAmount, so any total shown must come from the fields as set. As
         * binary floating point, a value like 19.99 is stored only approximately, so format it
         * with fixed decimals before display.
         */
        private double PayAmount;
        private String PayTime;
        private String PayType;
        private double PreAmount;
        private double RealPayAmount;
        private double TotalAmount;
        /**
         * A distinct field from Id; neither is derived from or checked against the other.
         */
        private String PayPlatformOrderId;
        private String LevelName;
        private String ActivityName;
        private String Id;
        private String Token;

        public String getActivityId() {
            return ActivityId;
        }

        public void setActivityId(String ActivityId) {
            this.ActivityId = ActivityId;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getMemberLevelId() {
            return MemberLevelId;
        }

        public void setMemberLevelId(String MemberLevelId) {
            this.MemberLevelId = MemberLevelId;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getMoneyType() {
            return MoneyType;
        }

        public void setMoneyType(String MoneyType) {
            this.MoneyType = MoneyType;
        }

        public String getOrderCreatTime() {
            return OrderCreatTime;
        }

        public void setOrderCreatTime(String OrderCreatTime) {
            this.OrderCreatTime = OrderCreatTime;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public double getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(double PayAmount) {
            this.PayAmount = PayAmount;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public double getPreAmount() {
            return PreAmount;
        }

        public void setPreAmount(double PreAmount) {
            this.PreAmount = PreAmount;
        }

        public double getRealPayAmount() {
            return RealPayAmount;
        }

        public void setRealPayAmount(double RealPayAmount) {
            this.RealPayAmount = RealPayAmount;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(double TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getPayPlatformOrderId() {
            return PayPlatformOrderId;
        }

        public void setPayPlatformOrderId(String PayPlatformOrderId) {
            this.PayPlatformOrderId = PayPlatformOrderId;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String ActivityName) {
            this.ActivityName = ActivityName;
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
