/*
 * Title, text and image of one entry, all read-only. MarriageLove inherits these fields and adds
 * an id.
 */
package com.pelredor.dadainan.enetity;

public class MarriageLoveDetails {
    private String title;
    private String context;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getImage() {
        return image;
    }
}
