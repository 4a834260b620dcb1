/*
 * Wraps a list of ChatData in a BaseBean subclass; the list is stored and returned by reference,
 * so every caller shares it.
 */
package com.pritenor.brgpt.bean;

import com.pritenor.brgpt.base.BaseBean;

import java.util.List;

public class ConversationBean extends BaseBean {

    private List<ChatData> Data;

    public List<ChatData> getData() {
        return Data;
    }

    public void setData(List<ChatData> data) {
        Data = data;
    }
}
