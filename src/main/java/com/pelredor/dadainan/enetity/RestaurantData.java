/*
 * Everything the ordering screen needs for one merchant: name, background, business hours,
 * delivery fee and range, coordinates, full-reduction data and the dish list. Each Dish carries
 * its price, box fee, category id, flavor groups, the DishStandard specifications on offer, a
 * separately held chosen standard and a count that can change. Dish and its parts are Serializable
 * and have setters, so a dish with its chosen spec and count can be edited and passed on.
 * RestaurantData itself is not Serializable and exposes only getters.
 */
package com.pelredor.dadainan.enetity;

import java.io.Serializable;
import java.util.List;

/**
 * 点餐页数据(merchant/getMerchant)。
 */
public class RestaurantData {
    private int id;
    private String name;
    private String bgOrder;
    /**
     * Business hours are two Strings, so any open-or-closed check must parse them.
     */
    private String businessStartTime;
    private String businessEndTime;
    /**
     * The delivery fee is kept here, separate from the per-dish box fee.
     */
    private double distributionFee;
    private int distributionDistance;
    private double pointx;
    private double pointy;
    /**
     * fullSubtraction is plain text, while fullReduces holds structured entries of type
     * Mouth.FullReduce.
     */
    private String fullSubtraction;
    private List<Mouth.FullReduce> fullReduces;
    private List<Dish> dishes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBgOrder() {
        return bgOrder;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public double getDistributionFee() {
        return distributionFee;
    }

    /**
     * 配送距离(米)。
     */
    public int getDistributionDistance() {
        return distributionDistance;
    }

    /**
     * 商家经度。
     */
    public double getPointx() {
        return pointx;
    }

    /**
     * 商家纬度。
     */
    public double getPointy() {
        return pointy;
    }

    public String getFullSubtraction() {
        return fullSubtraction;
    }

    public List<Mouth.FullReduce> getFullReduces() {
        return fullReduces;
    }

    public List<Dish> getDishes() {
        return dishes;
    }

    /**
     * 菜品。price、lunchBoxFee 单位元; type 为分类 id "1"-"6"。
     */
    public static class Dish implements Serializable {
        private int id;
        private String name;
        private double price;
        /**
         * The count of this dish, which setCount changes. DishStandard has its own count, so a
         * dish with specs can carry a count in both places.
         */
        private int count;
        private String image;
        private String description;
        private String flavor;
        /**
         * Each FlavorJson groups a flavor type with its list of choices, apart from the single
         * flavor String.
         */
        private List<FlavorJson> flavorJson;
        /**
         * All specs on offer. standard holds one DishStandard separately, and this class does not
         * tie the two together.
         */
        private List<DishStandard> specList;
        private DishStandard standard;
        /**
         * The category id is a String, like DishType.getId, so the two are matched with equals.
         */
        private String type;
        private double lunchBoxFee;
        /**
         * isHome, isTop and state are String flags, so compare them as text.
         */
        private String isHome;
        private String isTop;
        private String merchantId;
        private String state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFlavor() {
            return flavor;
        }

        public void setFlavor(String flavor) {
            this.flavor = flavor;
        }

        public List<FlavorJson> getFlavorJson() {
            return flavorJson;
        }

        public List<DishStandard> getSpecList() {
            return specList;
        }

        public void setSpecList(List<DishStandard> specList) {
            this.specList = specList;
        }

        public DishStandard getStandard() {
            return standard;
        }

        public void setStandard(DishStandard standard) {
            this.standard = standard;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getLunchBoxFee() {
            return lunchBoxFee;
        }

        public void setLunchBoxFee(double lunchBoxFee) {
            this.lunchBoxFee = lunchBoxFee;
        }

        public String getIsHome() {
            return isHome;
        }

        public void setIsHome(String isHome) {
            this.isHome = isHome;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * 餐盒费(元), 即 lunchBoxFee。
         */
        public double getIntBoxFee() {
            // Returns the double unchanged with no rounding, so it always equals getLunchBoxFee.
            return lunchBoxFee;
        }

        public static class FlavorJson implements Serializable {
            private String type;
            /**
             * The choices for this flavor type, as plain Strings. The field stays null until
             * filled.
             */
            private List<String> value;

            public String getType() {
                return type;
            }

            public List<String> getValue() {
                return value;
            }
        }
    }
}
