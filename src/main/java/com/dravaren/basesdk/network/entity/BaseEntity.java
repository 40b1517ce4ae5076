/*
 * Generic response envelope filled by JSON deserialization. Its fields have no setters, and
 * BaseCallback treats code 0 as success.
 */
package com.dravaren.basesdk.network.entity;

import java.io.Serializable;

/**
 * 服务器返回的统一结构，code为0表示成功
 */
public class BaseEntity<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
