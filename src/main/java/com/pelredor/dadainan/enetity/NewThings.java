/*
 * One item with a numeric id, title, text, image URL and a status code kept as a String. Dynamic
 * keeps its finalType as an int, so the two codes need conversion before they can be compared.
 */
package com.pelredor.dadainan.enetity;

public class NewThings {
    private int id;
    private String title;
    private String context;
    private String imageUrl;
    private String finalType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFinalType() {
        return finalType;
    }
}
