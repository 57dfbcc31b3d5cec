/*
 * Extends MarriageLoveDetails with a read-only id.
 */
package com.pelredor.dadainan.enetity;

/**
 * 婚恋列表项: 详情的字段加上 id。
 */
public class MarriageLove extends MarriageLoveDetails {
    private String id;

    public String getId() {
        return id;
    }
}
