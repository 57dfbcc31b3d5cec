/*
 * A read-only record of one activity entry: operation id, name and picture, numeric class,
 * merchant and final codes with display names, and a timestamp. Every field has only a getter, so
 * each stays at its default (null or 0) unless it is filled from outside the class.
 */
package com.pelredor.dadainan.enetity;

/**
 * 我的动态。bDate 为毫秒时间戳; finalType 0 未解决。
 */
public class Dynamic {
    private String id;
    private int logClass;
    private String operationId;
    private String operationName;
    private int merchantType;
    private int finalType;
    private String operationPic;
    private String typeName;
    private String logClassName;
    /**
     * The value is stored as a long because millisecond timestamps are far beyond the int range of
     * about 2.1e9.
     */
    private long bDate;

    public String getId() {
        return id;
    }

    public int getLogClass() {
        return logClass;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getOperationName() {
        return operationName;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public int getFinalType() {
        return finalType;
    }

    public String getOperationPic() {
        return operationPic;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLogClassName() {
        return logClassName;
    }

    public long getBDate() {
        return bDate;
    }
}
