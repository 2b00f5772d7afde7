/*
 * Holds the order id. getId returns 0 when it was never set.
 */
package com.valrira.primaryscience.bean;

/**
 * 提交订单的结果
 */
public class SubmitOrderBean {
    private int id;

    public int getId() {
        return id;
    }
}
