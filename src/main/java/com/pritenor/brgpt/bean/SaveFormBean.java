/*
 * Adds a single String Data field to BaseBean; its accessors store and return it unchanged.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

public class SaveFormBean extends BaseBean {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

}
