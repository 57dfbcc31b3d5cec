/*
 * Serializable bundle of one order's merchant, dishes and price inputs: delivery and lunch-box
 * fees, total, discount rates and full-reduction tiers shared with Mouth. It only holds values.
 * Nothing here recomputes totalPrice from the other fields, so whoever fills it decides how they
 * agree.
 */
package com.pelredor.dadainan.enetity;

import java.io.Serializable;
import java.util.List;

public class OrderData implements Serializable {
    /**
     * distributionFee, merchantId, shopName, orderedDished and totalPrice have package access, so
     * classes in this package can change them without going through the setters.
     */
    double distributionFee;
    int merchantId;
    String shopName;
    private String bgImg;
    /**
     * Elements are RestaurantData.Dish, and serializing this object succeeds only if that type is
     * serializable too.
     */
    List<RestaurantData.Dish> orderedDished;
    double totalPrice;
    private double discount;
    private double vipDiscount;
    /**
     * Reuses Mouth's FullReduce tiers. The getter returns the same list reference, so edits made
     * through it change this order.
     */
    private List<Mouth.FullReduce> fullReduces;
    /**
     * Double here, while Mouth stores the same-named amounts as int. Copying from Mouth widens the
     * value, and copying back needs an explicit cast.
     */
    private double fullMinusBaseAmount;
    private double fullMinusAmount;
    private double lunchBoxFee;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    /**
     * Double here, while Mouth holds its lunch-box fee as an int.
     */
    public double getLunchBoxFee() {
        return lunchBoxFee;
    }

    public void setLunchBoxFee(double lunchBoxFee) {
        this.lunchBoxFee = lunchBoxFee;
    }

    public List<Mouth.FullReduce> getFullReduces() {
        return fullReduces;
    }

    public void setFullReduces(List<Mouth.FullReduce> fullReduces) {
        this.fullReduces = fullReduces;
    }

    public double getFullMinusBaseAmount() {
        return fullMinusBaseAmount;
    }

    public void setFullMinusBaseAmount(double fullMinusBaseAmount) {
        this.fullMinusBaseAmount = fullMinusBaseAmount;
    }

    public double getFullMinusAmount() {
        return fullMinusAmount;
    }

    public void setFullMinusAmount(double fullMinusAmount) {
        this.fullMinusAmount = fullMinusAmount;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public double getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(double vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getDistributionFee() {
        return distributionFee;
    }

    public void setDistributionFee(double distributionFee) {
        this.distributionFee = distributionFee;
    }

    public List<RestaurantData.Dish> getOrderedDished() {
        return orderedDished;
    }

    public void setOrderedDished(List<RestaurantData.Dish> orderedDished) {
        this.orderedDished = orderedDished;
    }
}
