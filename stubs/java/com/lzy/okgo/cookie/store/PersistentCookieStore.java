package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo 2.1.x's PersistentCookieStore (com.lzy.okgo, not served by any registry): keeps
 * the cookies that servers set, per host, in SharedPreferences, and sends the unexpired ones back.
 */
public class PersistentCookieStore implements CookieJar {

    private static final String PREFS = "okgo_cookie";

    private SharedPreferences prefs() {
        return OkGo.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        for (Cookie old : loadForRequest(url)) {
            boolean replaced = false;
            for (Cookie c : cookies) {
                replaced |= c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path());
            }
            if (!replaced) {
                kept.add(old);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Cookie c : kept) {
            sb.append(c).append('\n');
        }
        for (Cookie c : cookies) {
            if (c.expiresAt() > System.currentTimeMillis()) {
                sb.append(c).append('\n');
            }
        }
        prefs().edit().putString(url.host(), sb.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : prefs().getString(url.host(), "").split("\n")) {
            Cookie c = line.isEmpty() ? null : Cookie.parse(url, line);
            if (c != null && c.expiresAt() > System.currentTimeMillis() && c.matches(url)) {
                cookies.add(c);
            }
        }
        return cookies;
    }
}
