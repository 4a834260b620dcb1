/*
 * Holds the result fields shared by data beans, an error description and message, a Tag result
 * code and a Total count, as public fields with plain getters and setters; Serializable, so it and
 * subclasses can go into a Bundle or Intent extra.
 */
package com.pritenor.brgpt.base;

import java.io.Serializable;

/**
 * 基础数据实体
 */
public class BaseBean implements Serializable {
    // 错误描述
    public String Description;
    // 错误信息
    public String Message;
    // 结果
    public int Tag;
    // 总计
    public int Total;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }


    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }


    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
    }


    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

}
