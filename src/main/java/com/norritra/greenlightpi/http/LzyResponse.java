/*
 * Serializable response envelope whose public fields match the Success, Msg and Data keys
 * ChildResponseCallback reads, with Data of type T.
 */
package com.norritra.greenlightpi.http;

import com.norritra.greenlightpi.model.MsgModel;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public boolean Success;
    public MsgModel Msg;
    public T Data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "Success=" + Success +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                '}';
    }
}
