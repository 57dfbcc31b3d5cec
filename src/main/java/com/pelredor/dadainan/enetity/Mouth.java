/*
 * Serializable description of a merchant with its delivery pricing and full-reduction tiers,
 * usable as an item in a multi-type list. Many fields are typed Object, so each value keeps
 * whatever type it was set with, and readers must check it before casting. FullReduce is a nested
 * serializable tier of merchant id, base amount and reduce amount, and OrderData reuses it for an
 * order's tiers.
 */
package com.pelredor.dadainan.enetity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class Mouth implements MultiItemEntity, Serializable {

    /**
     * Stored as double, like discount below, while the fee and amount fields further down are int;
     * arithmetic that mixes them widens to double.
     */
    private double vipDiscount;
    private int id;
    private String name;
    private String profile;
    private Object startDate;
    private Object businessHours;
    private String phone;
    private double discount;
    private String address;
    private int merchantType;
    /**
     * An int rather than a boolean, so any integer is accepted, and it reads 0 until set; the
     * similar isRecommend, isTop and isAutomaticReceipt flags are Object and need a cast.
     */
    private int isDelivery;
    private Object isRecommend;
    private Object isTop;
    private Object keyword;
    private Object homeImage;
    private Object dishesImage;
    private Object bag;
    private Object position;
    /**
     * Reads 0 when never set, as do all the int and double fields in this class.
     */
    private int freeDeliveryMin;

    /**
     * fullMinusBaseAmount and fullMinusAmount hold one threshold and one deduction next to the
     * fullReduces list. They are stored independently, and nothing here keeps them in step with
     * that list.
     */
    private int fullMinusBaseAmount;
    private int fullMinusAmount;
    private int minTakeoutPrice;
    private int lunchBoxFee;
    /**
     * A String while the amounts above are ints; this class does not derive its content from them.
     */
    private String fullSubtraction;
    /**
     * Start and end times are plain strings; this class parses nothing and does not check that
     * start comes before end.
     */
    private String businessStartTime;
    private String businessEndTime;
    /**
     * Distance and fee are ints, so fractional values cannot be stored.
     */
    private int distributionDistance;
    private int distributionFee;
    private Object bgDishes;
    private Object bgOrder;
    private Object isAutomaticReceipt;

    /**
     * Null until setFullReduces runs. The getter returns the same list reference, so changes made
     * through it show up in this object.
     */
    private List<FullReduce> fullReduces;

    public double getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(double vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    /**
     * Returns 0 for every instance, so a multi-type adapter always maps a Mouth to the same view
     * type. Giving merchants different layouts means changing this return.
     */
    @Override
    public int getItemType() {
        return 0;
    }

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

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Returns the stored Object unchanged, and the caller casts it to the type that was set.
     */
    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(Object businessHours) {
        this.businessHours = businessHours;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public Object getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Object isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Object getIsTop() {
        return isTop;
    }

    public void setIsTop(Object isTop) {
        this.isTop = isTop;
    }

    public Object getKeyword() {
        return keyword;
    }

    public void setKeyword(Object keyword) {
        this.keyword = keyword;
    }

    public Object getHomeImage() {
        return homeImage;
    }

    public void setHomeImage(Object homeImage) {
        this.homeImage = homeImage;
    }

    public Object getDishesImage() {
        return dishesImage;
    }

    public void setDishesImage(Object dishesImage) {
        this.dishesImage = dishesImage;
    }

    public Object getBag() {
        return bag;
    }

    public void setBag(Object bag) {
        this.bag = bag;
    }

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public int getFreeDeliveryMin() {
        return freeDeliveryMin;
    }

    public void setFreeDeliveryMin(int freeDeliveryMin) {
        this.freeDeliveryMin = freeDeliveryMin;
    }

    public int getFullMinusBaseAmount() {
        return fullMinusBaseAmount;
    }

    public void setFullMinusBaseAmount(int fullMinusBaseAmount) {
        this.fullMinusBaseAmount = fullMinusBaseAmount;
    }

    public int getFullMinusAmount() {
        return fullMinusAmount;
    }

    public void setFullMinusAmount(int fullMinusAmount) {
        this.fullMinusAmount = fullMinusAmount;
    }

    public int getMinTakeoutPrice() {
        return minTakeoutPrice;
    }

    public void setMinTakeoutPrice(int minTakeoutPrice) {
        this.minTakeoutPrice = minTakeoutPrice;
    }

    public int getLunchBoxFee() {
        return lunchBoxFee;
    }

    public void setLunchBoxFee(int lunchBoxFee) {
        this.lunchBoxFee = lunchBoxFee;
    }

    public String getFullSubtraction() {
        return fullSubtraction;
    }

    public void setFullSubtraction(String fullSubtraction) {
        this.fullSubtraction = fullSubtraction;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public int getDistributionDistance() {
        return distributionDistance;
    }

    public void setDistributionDistance(int distributionDistance) {
        this.distributionDistance = distributionDistance;
    }

    public int getDistributionFee() {
        return distributionFee;
    }

    public void setDistributionFee(int distributionFee) {
        this.distributionFee = distributionFee;
    }

    public Object getBgDishes() {
        return bgDishes;
    }

    public void setBgDishes(Object bgDishes) {
        this.bgDishes = bgDishes;
    }

    public Object getBgOrder() {
        return bgOrder;
    }

    public void setBgOrder(Object bgOrder) {
        this.bgOrder = bgOrder;
    }

    public Object getIsAutomaticReceipt() {
        return isAutomaticReceipt;
    }

    public void setIsAutomaticReceipt(Object isAutomaticReceipt) {
        this.isAutomaticReceipt = isAutomaticReceipt;
    }

    public List<FullReduce> getFullReduces() {
        return fullReduces;
    }

    public void setFullReduces(List<FullReduce> fullReduces) {
        this.fullReduces = fullReduces;
    }

    /**
     * Static, so it can be created without a Mouth. It implements Serializable itself because
     * serializing a Mouth also serializes each element of its fullReduces list.
     */
    public static class FullReduce implements Serializable {
        private int merchantId;
        /**
         * Amounts are int here, while OrderData keeps its own full-minus amounts as double, so
         * copying values across widens them.
         */
        private int baseAmount;
        private int reduceAmount;

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public int getBaseAmount() {
            return baseAmount;
        }

        public void setBaseAmount(int baseAmount) {
            this.baseAmount = baseAmount;
        }

        public int getReduceAmount() {
            return reduceAmount;
        }

        public void setReduceAmount(int reduceAmount) {
            this.reduceAmount = reduceAmount;
        }
    }

}
