package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.io.Serializable;

/**
 * Response wrapper for a Pix order whose payload is PixOrderData.
 */
public class CreatePixOrderBean extends BaseBean {

    /**
     * Gson matches these capitalised field names to the JSON keys, so renaming a field leaves it
     * null.
     */
    private PixOrderData Data;

    public PixOrderData getData() {
        return Data;
    }

    /**
     * Kept by MgrData under its ReferenceNo; Url is the pay page opened in the browser.
     */
    public static class PixOrderData implements Serializable {
        private String Id;
        private String ReferenceNo;
        private String Url;
        private String MoneyType;
        private String PayType;
        /**
         * A missing key leaves an amount at 0, since the fields are primitive doubles.
         */
        private double PayAmount;
        private double PreAmount;
        private double RealPayAmount;
        private double TotalAmount;

        public String getReferenceNo() {
            return ReferenceNo;
        }

        public String getUrl() {
            return Url;
        }
    }

}
