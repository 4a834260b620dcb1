/*
 * Carries a list of OrderListData records in Data, one per order, with the same fields as
 * OrderInfoBean's single-order record apart from ActivityId. Data is returned by reference and is
 * null until setData runs, so callers should treat both null and empty as no orders. Each record
 * stores its values exactly as set, and none is computed or checked.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean extends BaseBean {

    /**
     * Elements keep whatever order the setter or mapper supplied; nothing here sorts them by time
     * or status.
     */
    private List<OrderListData> Data;

    public List<OrderListData> getData() {
        return Data;
    }

    public void setData(List<OrderListData> Data) {
        this.Data = Data;
    }

    /**
     * Serializable, so one record can be serialized apart from the list; all its fields are
     * strings and primitives.
     */
    public static class OrderListData implements Serializable {

        private String MemberId;
        private String MemberLevelId;
        private String MemberName;
        private String MoneyType;
        /**
         * The creation and pay times stay raw text and are never parsed here.
         */
        private String OrderCreatTime;
        /**
         * The status code is an int that reads 0 when absent.
         */
        private int OrderStatus;
        private double PayAmount;
        private String PayTime;
        private String PayType;
        /**
         * PreAmount, PayAmount, RealPayAmount and TotalAmount are independent doubles. For
         * example, a record may hold TotalAmount 100.0 and PreAmount 20.0 while RealPayAmount is
         * whatever was set, since no code here subtracts one from another.
         */
        private double PreAmount;
        private double RealPayAmount;
        private double TotalAmount;
        private String PayPlatformOrderId;
        private String LevelName;
        private String ActivityName;
        /**
         * Id and Token are plain fields with no link to PayPlatformOrderId.
         */
        private String Id;
        private String Token;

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
