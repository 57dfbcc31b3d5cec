/*
 * Wraps a single search text that is exposed through a getter.
 */
package com.pelredor.dadainan.enetity;

public class HotSearch {
    private String text;

    public String getText() {
        return text;
    }
}
