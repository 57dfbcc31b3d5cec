package com.pelredor.dadainan.enetity;

/**
 * 到店支付记录, payMoney 单位分。
 */
public class Order {
    private Merchant merchant;
    private String payDate;
    private int payMoney;

    public Merchant getMerchant() {
        return merchant;
    }

    public String getPayDate() {
        return payDate;
    }

    public int getPayMoney() {
        return payMoney;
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
