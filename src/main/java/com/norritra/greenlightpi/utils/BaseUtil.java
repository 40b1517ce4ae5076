/*
 * Mostly independent static helpers. getUrL and getUrl both start from getBaseUrl, which is read
 * again on every call, so a change to the system property applies to the next URL built.
 */
package com.norritra.greenlightpi.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.Convert;

import org.xutils.common.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 常用工具：接口地址、Json 请求体、网络状态、版本号、默认头像等
 */
public class BaseUtil {

    /**
     * 覆盖接口地址的系统属性名；未设置时用资源 R.string.base_url
     */
    public static final String BASE_URL_PROPERTY = "greenlightpi.base_url";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * 接口根地址，以 "/" 结尾
     */
    private static String getBaseUrl() {
        // An empty property counts as unset. A missing trailing slash is added, so a base ending
        // in "v1" becomes "v1/".
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.length() == 0) {
            url = BaseApplication.getInstance().getString(R.string.base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * @param path 如 "api/UserApi/LoginUser"
     */
    public static String getUrL(String path) {
        // path is appended as is, so it should not start with a slash, or the URL will contain
        // two.
        return getBaseUrl() + path;
    }

    /**
     * 拼接 query 参数（值经 URL 编码）
     */
    public static String getUrl(String path, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder(getUrL(path));
        if (params != null && !params.isEmpty()) {
            // If path already carries a query, the new parameters are joined with '&'. Values go
            // through String.valueOf, so null becomes "null", and only values are encoded, never
            // keys. Example: path "api/A" with q = "a b" gives the base plus "api/A?q=a+b".
            // Parameter order follows the map's iteration order.
            char sep = path.contains("?") ? '&' : '?';
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                sb.append(sep).append(entry.getKey()).append('=').append(encode(String.valueOf(entry.getValue())));
                sep = '&';
            }
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            // Every Java platform must support UTF-8, so the fallback that returns the value
            // unencoded is not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** Whether url is on host. A WebView keeps its JavaScript bridge to pages of its own host. */
    public static boolean isOnHost(String url, String host) {
        // Compares the exact host, case-sensitively, so a subdomain does not match. A URL without
        // a host yields null and therefore false. host itself must not be null.
        return url != null && host.equals(Uri.parse(url).getHost());
    }

    public static RequestBody getJsonBody(Object data) {
        return RequestBody.create(JSON, Convert.toJson(data));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service and having no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 默认头像：sex 为 1 显示男，否则女
     */
    public static void changeHeaderDefaul(ImageView imageView, int sex) {
        imageView.setImageResource(sex == 1 ? R.mipmap.icon_defaul_man : R.mipmap.icon_defaul_woman);
    }

    /**
     * 手机号中间四位打码：13812345678 -> 138****5678
     */
    public static String getMixPhone(String phone) {
        // Null, or a string shorter than 11 characters, comes back unchanged. A longer string
        // keeps everything from index 7, so 12 digits keep their last 5.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * xUtils 图片磁盘缓存目录
     */
    public static String getDiskCachePath(Context context) {
        return FileUtil.getCacheDir("xUtils_img").getAbsolutePath();
    }

    /**
     * @param week 0 为周日 ... 6 为周六
     */
    public static String reserveWeek(int week) {
        // The double modulo maps any int into 0..6, negatives included: -1 gives 六 and 8 gives 一.
        return WEEK[((week % 7) + 7) % 7];
    }

    /**
     * 压缩为 JPEG 文件（缓存目录）
     */
    public static File compressImage(Bitmap bitmap) {
        File file = new File(BaseApplication.getInstance().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // On an IOException the stack trace is printed and the same File is still returned.
            // The result alone does not show whether the file was written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
