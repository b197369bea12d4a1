/*
 * Generic reply envelope holding a success flag, a message and a data payload of type T, read only
 * through getters.
 */
package com.draledor.gas.check.bean.okbean;

/**
 * 接口返回的统一结构：{"success":..,"message":..,"data":..}
 */
public class ResultBean<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
