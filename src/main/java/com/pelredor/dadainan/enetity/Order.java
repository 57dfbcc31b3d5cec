/*
 * An in-store payment record. It reuses Favourite.Merchant for the merchant name and image, and
 * adds the payment date and amount.
 */
package com.pelredor.dadainan.enetity;

/**
 * 到店支付记录, payMoney 单位分。
 */
public class Order {
    private Favourite.Merchant merchant;
    private String payDate;
    /**
     * An int amount, so 1999 shows as 19.99 after dividing by 100.0.
     */
    private int payMoney;

    public Favourite.Merchant getMerchant() {
        return merchant;
    }

    public String getPayDate() {
        return payDate;
    }

    public int getPayMoney() {
        return payMoney;
    }
}
