package com.lzy.okgo.request;

import okhttp3.Request;

/**
 * Stand-in for OkGo 2.1.x's GetRequest (com.lzy.okgo, not served by any registry): a GET whose
 * parameters go into the query string.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest() {
        return new Request.Builder().url(urlWithParams(url)).get();
    }

    @Override
    protected String cacheKey() {
        return "GET " + urlWithParams(url);
    }
}
