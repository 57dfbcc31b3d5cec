/*
 * A home-page item with id, title, introduction, image and merchantType, all read-only. Unlike
 * MainItem, it has no item type for a multi-type adapter.
 */
package com.pelredor.dadainan.enetity;

public class MainActivityFragmentModel {
    private int id;
    private String title;
    private String introduction;
    private String image;
    private int merchantType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getImage() {
        return image;
    }

    public int getMerchantType() {
        return merchantType;
    }
}
