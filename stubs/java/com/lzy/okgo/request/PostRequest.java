/*
 * Sends a given RequestBody as it is, or builds a form or multipart body from the parameters.
 * Unlike OkGo, it sends files without a progress-reporting wrapper, so upProgress is never called.
 */
package com.lzy.okgo.request;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Stand-in for OkGo 2.1.x's PostRequest (com.lzy.okgo, not served by any registry): a POST that
 * sends a given RequestBody as it is, or else its parameters as a form, or as multipart when it has
 * files or is set multipart.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private RequestBody requestBody;
    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    private RequestBody body() {
        if (requestBody != null) {
            return requestBody;
        }
        if (!isMultipart && params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    form.add(e.getKey(), v);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                multipart.addFormDataPart(e.getKey(), v);
            }
        }
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            for (File f : e.getValue()) {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                multipart.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), f));
            }
        }
        return multipart.build();
    }

    @Override
    protected Request.Builder generateRequest() {
        return new Request.Builder().url(url).post(body());
    }

    /** Uploads are never cached; other posts are keyed by url and body. */
    @Override
    protected String cacheKey() throws IOException {
        // OkGo's default cache key is the url with the text parameters as a query string. This
        // stub keys by url and body instead, and never caches uploads.
        if (!params.fileParamsMap.isEmpty()) {
            return null;
        }
        Buffer buffer = new Buffer();
        body().writeTo(buffer);
        return "POST " + url + "\n" + buffer.readUtf8();
    }
}
