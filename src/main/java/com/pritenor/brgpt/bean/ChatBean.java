/*
 * Wraps a single ChatData in a BaseBean subclass; Data stays null until setData is called.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

public class ChatBean extends BaseBean {

    private ChatData Data;


    public ChatData getData() {
        return Data;
    }

    public void setData(ChatData data) {
        Data = data;
    }
}
