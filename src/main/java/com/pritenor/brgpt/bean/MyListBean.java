package com.pritenor.brgpt.bean;

/**
 * One row of the "my" list: an icon resource id and its text.
 */
public class MyListBean {

    /**
     * Both fields are set only in the constructor; a row never changes afterwards.
     */
    private int icon;
    private String text;

    public MyListBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
