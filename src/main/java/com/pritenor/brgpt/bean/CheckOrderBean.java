/*
 * Pairs an order id with an int count; unlike the other beans it neither extends BaseBean nor
 * implements Serializable, and nothing bounds or checks the count.
 */
package com.pritenor.brgpt.bean;

public class CheckOrderBean {
    private int checkCount;
    private String orderId;

    public CheckOrderBean(int checkCount, String orderId) {
        this.checkCount = checkCount;
        this.orderId = orderId;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
