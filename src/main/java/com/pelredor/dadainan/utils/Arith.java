/*
 * Exact decimal arithmetic on doubles. Each operand goes through BigDecimal.valueOf, which uses
 * the double's shortest decimal string, so add(0.1, 0.2) computes exactly 0.3 before converting
 * back.
 */
package com.pelredor.dadainan.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 用 BigDecimal 做的精确四则运算。
 */
public class Arith {
    private static final int DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除不尽时四舍五入到小数点后 10 位。
     */
    public static double div(double v1, double v2) {
        // A divisor of 0 makes BigDecimal throw ArithmeticException. For example, div(1, 3) gives
        // 0.3333333333.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
