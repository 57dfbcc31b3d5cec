package com.pelredor.dadainan.enetity;

public class MarriageLoveDetails {
    private String title;
    private String context;

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }
}
