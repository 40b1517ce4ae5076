/*
 * Login result holding the token and openId as plain JSON fields, without setters.
 */
package com.dravaren.basesdk.network.entity;

import java.io.Serializable;

/**
 * 登录结果
 */
public class LoginEntity implements Serializable {
    private String token;
    private String openId;

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }
}
