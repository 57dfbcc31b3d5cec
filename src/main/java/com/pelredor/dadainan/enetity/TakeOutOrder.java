/*
 * A take-out order summary: ids, state, amounts, merchant and rider details, address, phones,
 * remark and a date string. It is Serializable, so the whole order can be passed between screens,
 * and all of its fields are read-only. The money fields mix int and double types, so arithmetic
 * across them needs a conversion first.
 */
package com.pelredor.dadainan.enetity;

import java.io.Serializable;

/**
 * 外卖订单。realMoney、满减金额单位分, doubleDistributionFee 单位元。
 */
public class TakeOutOrder implements Serializable {
    private String orderId;
    /**
     * The order state is a String code, so compare it with equals.
     */
    private String orderTakeOutState;
    private int realMoney;
    /**
     * A double, unlike the int money fields beside it.
     */
    private double orderDiscount;
    private int orderMerchantId;
    private String homeImage;
    private String autograph;
    private String merchantName;
    private String orderAddress;
    /**
     * The date arrives as display text, unlike the numeric timestamp in Dynamic.
     */
    private String dateStr;
    private String riderPhone;
    private String riderName;
    /**
     * The base amount and the reduction of the full-reduction rule, both ints. For example, a base
     * of 3000 and a reduction of 500 mean spend 30.00 and save 5.00 once each is divided by 100.
     */
    private int orderFullMinusBaseAmount;
    private int orderFullMinusAmount;
    private String userPhone;
    private String merchantPhone;
    private String remark;
    private double doubleDistributionFee;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTakeOutState() {
        return orderTakeOutState;
    }

    public int getRealMoney() {
        return realMoney;
    }

    public double getOrderDiscount() {
        return orderDiscount;
    }

    public int getOrderMerchantId() {
        return orderMerchantId;
    }

    public String getHomeImage() {
        return homeImage;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getRiderPhone() {
        return riderPhone;
    }

    public String getRiderName() {
        return riderName;
    }

    public int getOrderFullMinusBaseAmount() {
        return orderFullMinusBaseAmount;
    }

    public int getOrderFullMinusAmount() {
        return orderFullMinusAmount;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public String getRemark() {
        return remark;
    }

    public double getDoubleDistributionFee() {
        return doubleDistributionFee;
    }
}
