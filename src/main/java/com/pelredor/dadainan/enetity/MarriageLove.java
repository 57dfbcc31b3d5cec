package com.pelredor.dadainan.enetity;

public class MarriageLove {
    private String id;
    private String title;
    private String context;
    private String image;

    public String getId() {
        return id;
    }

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
