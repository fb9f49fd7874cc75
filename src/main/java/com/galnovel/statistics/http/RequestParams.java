/*
 * Collects string pairs in insertion order and serialises them with fastjson as one JSON object; a
 * repeated key replaces its value but keeps its first position.
 */
package com.galnovel.statistics.http;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/** The page or event parameters handed to the caller's HTTP actions. */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public boolean empty() {
        return params.isEmpty();
    }

    public String formJsonString() {
        return JSON.toJSONString(params);
    }
}
