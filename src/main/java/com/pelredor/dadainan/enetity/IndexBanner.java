/*
 * A banner that pairs a numeric id with an image string.
 */
package com.pelredor.dadainan.enetity;

public class IndexBanner {
    private int id;
    private String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
