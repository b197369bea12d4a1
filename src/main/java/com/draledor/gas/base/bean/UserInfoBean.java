/*
 * Process-wide holder of the logged-in user's name, password, token and device ID, reached through
 * one lazily created instance.
 */
package com.draledor.gas.base.bean;

/**
 * 当前登录用户
 */
public class UserInfoBean {
    private static UserInfoBean instance;
    private String name;
    private String password;
    private String token;
    private String deviceId;

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the values live
     * only in memory and are gone when the process ends.
     */
    public static synchronized UserInfoBean getInstance() {
        if (instance == null) {
            instance = new UserInfoBean();
        }
        return instance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
