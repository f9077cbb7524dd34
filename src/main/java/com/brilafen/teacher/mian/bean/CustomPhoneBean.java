/*
 * Delivered through the schedule model's getCustomPhone callback, holding only the phone text.
 */
package com.brilafen.teacher.mian.bean;

/**
 * 客服电话 (GET /v1/op/customer-phone).
 */
public class CustomPhoneBean {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
