/*
 * Pairs a discount amount with a VIP level string. Both fields are read-only.
 */
package com.pelredor.dadainan.enetity;

/**
 * preferentialMoney 单位分。
 */
public class MoneyAndLevel {
    /**
     * Stored as a double, so showing it in yuan means dividing by 100; for example, 250 becomes
     * 2.5.
     */
    private double preferentialMoney;
    private String vipLevel;

    public double getPreferentialMoney() {
        return preferentialMoney;
    }

    public String getVipLevel() {
        return vipLevel;
    }
}
