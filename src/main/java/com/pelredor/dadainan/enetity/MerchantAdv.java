/*
 * An advertisement tied to a merchant, with id, name, merchant type and ad picture, all exposed
 * only through getters.
 */
package com.pelredor.dadainan.enetity;

public class MerchantAdv {
    private int id;
    private String name;
    private int merchantType;
    private String picAdvertisement;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public String getPicAdvertisement() {
        return picAdvertisement;
    }
}
