/*
 * Pairs an int head id with a file name string; the constructor sets both, and the setters replace
 * either one with no checks.
 */
package com.pritenor.brgpt.bean;

public class HeadInfo {

    private int headId;
    private String headFileName;

    public HeadInfo(int headId, String headFileName) {
        this.headId = headId;
        this.headFileName = headFileName;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public String getHeadFileName() {
        return headFileName;
    }

    public void setHeadFileName(String headFileName) {
        this.headFileName = headFileName;
    }
}
