/*
 * Prints the double 127.0 to standard output when run.
 */
package com.pelredor.dadainan.activity;

public class Text {
    public static void main(String[] arges){

        double vip2 = 127.0;
        System.out.println(vip2);
    }
}
