/*
 * Wraps a list of recent search strings.
 */
package com.pelredor.dadainan.enetity;

import java.util.List;
import java.util.ArrayList;

/**
 * 最近搜索, 以 JSON 存在 "search"/"recent_search"。
 */
public class RecentKeyWord {
    /**
     * Starts as an empty list and is returned by reference, so callers add to it or clear it in
     * place.
     */
    private List<String> keys = new ArrayList<>();

    public List<String> getKeys() {
        return keys;
    }
}
