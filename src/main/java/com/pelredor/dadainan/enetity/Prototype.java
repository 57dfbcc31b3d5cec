/*
 * A display item with id, a numeric showType, title, introduction, an image and a merchant image.
 * This class fixes no meaning for the values of showType.
 */
package com.pelredor.dadainan.enetity;

public class Prototype {
    private int id;
    private int showType;
    private String title;
    private String introduction;
    private String image;
    private String merchantImg;

    public int getId() {
        return id;
    }

    public int getShowType() {
        return showType;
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

    public String getMerchantImg() {
        return merchantImg;
    }
}
