/*
 * Process-wide counter: the pre-increment from 0 makes the first value 1, and synchronized keeps
 * threads from sharing a number.
 */
package com.pelredor.dadainan.jpush;

/**
 * 给 JPushInterface.setAlias 提供递增的序号。
 */
public class TagAliasOperatorHelper {
    private static int sequence = 0;

    public static synchronized int getsequenceNotices() {
        return ++sequence;
    }
}
