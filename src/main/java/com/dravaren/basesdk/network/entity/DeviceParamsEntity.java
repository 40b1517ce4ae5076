/*
 * Device-parameters response that carries its own code and a list of DataBean, each holding a raw
 * parameters string, instead of using the BaseEntity envelope. Because data is a list, several
 * parameter strings may arrive, or none.
 */
package com.dravaren.basesdk.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 设备参数，自带code与data
 */
public class DeviceParamsEntity implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String parameters;

        public String getParameters() {
            return parameters;
        }
    }
}
