/*
 * Wraps a single public String field, data, which is null until set.
 */
package com.norritra.greenlightpi.model;

/**
 * 基础实体
 */

public class BaseDataModel {

    public String data;
}
