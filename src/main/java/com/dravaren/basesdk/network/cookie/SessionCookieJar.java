/*
 * Routes OkHttp's cookie storage through the static SessionStore. Every response's cookies are
 * handed to SessionStore.setCookies, and every request gets SessionStore.getCookies(), whatever
 * its URL.
 */
package com.dravaren.basesdk.network.cookie;

import com.dravaren.basesdk.login.session.SessionStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 把服务器的会话Cookie存入SessionStore，后续请求带上
 */
public class SessionCookieJar implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SessionStore.setCookies(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return SessionStore.getCookies();
    }
}
