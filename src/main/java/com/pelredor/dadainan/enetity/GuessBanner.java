/*
 * Banner data with one static image and a list of dynamic entries. Each dynamic entry carries an
 * image, a merchant id, a name and a merchant type. Both nested classes are static, so they can be
 * created without an outer GuessBanner.
 */
package com.pelredor.dadainan.enetity;

import java.util.List;

public class GuessBanner {
    private StaticImageBean staticImage;
    /**
     * This field is not initialized here, so it is null until filled; check it before iterating.
     */
    private List<DynamicImageBean> dynamicImage;

    public StaticImageBean getStaticImage() {
        return staticImage;
    }

    public List<DynamicImageBean> getDynamicImage() {
        return dynamicImage;
    }

    public static class StaticImageBean {
        private String imageShowStatic;

        public String getImageShowStatic() {
            return imageShowStatic;
        }
    }

    public static class DynamicImageBean {
        private String imageShowDynamics;
        /**
         * The merchant id is an int here, while Favourite keeps its merchant id as a String.
         */
        private int merchantId;
        private String name;
        private int merchantType;

        public String getImageShowDynamics() {
            return imageShowDynamics;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getName() {
            return name;
        }

        public int getMerchantType() {
            return merchantType;
        }
    }
}
