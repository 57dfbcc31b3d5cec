/*
 * A favourited merchant, made of its id and a nested Merchant with image and name. Order reuses
 * Favourite.Merchant, so changing that nested class also changes what Order exposes.
 */
package com.pelredor.dadainan.enetity;

public class Favourite {
    private String merchantId;
    private Merchant merchant;

    public String getMerchantId() {
        return merchantId;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public static class Merchant {
        private String homeImage;
        private String name;

        public String getHomeImage() {
            return homeImage;
        }

        public String getName() {
            return name;
        }
    }
}
