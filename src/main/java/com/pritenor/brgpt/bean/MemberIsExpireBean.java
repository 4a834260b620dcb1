/*
 * Wraps one boolean in Data. JavaBeans naming gives it an isData() getter, and it reads false
 * until set.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

public class MemberIsExpireBean extends BaseBean {

    private boolean Data;

    public boolean isData() {
        return Data;
    }

    public void setData(boolean Data) {
        this.Data = Data;
    }
}
