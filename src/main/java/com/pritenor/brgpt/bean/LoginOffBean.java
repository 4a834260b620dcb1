/*
 * Wraps a single text value in Data, which is null until setData stores one; nothing is checked.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

public class LoginOffBean extends BaseBean {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
