package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo 2.1.x's CacheMode (com.lzy.okgo, not served by any registry): the cache modes
 * the app sets.
 */
public enum CacheMode {
    /** no cache: every request goes to the network (the default) */
    NO_CACHE,
    /** a cached copy younger than the cache time is handed to onCacheSuccess, then the request runs */
    FIRST_CACHE_THEN_REQUEST
}
