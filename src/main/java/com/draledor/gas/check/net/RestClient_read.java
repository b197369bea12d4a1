/*
 * Keeps a separate cached client for the meter-reading service, built by RestClient.create from
 * its own host preference; setRestService rebuilds this one and leaves RestClient's instance
 * untouched.
 */
package com.draledor.gas.check.net;

import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.utils.PrefUtils;

/**
 * 抄表服务：host 取自配置 base_host_read，未配置时用 CheckUris.BASE_HOST_READ
 */
public class RestClient_read {
    private static RestService restService;

    public static synchronized RestService getClient() {
        if (restService == null) {
            setRestService();
        }
        return restService;
    }

    public static synchronized void setRestService() {
        restService = RestClient.create(PrefUtils.getString(Constants.BASE_HOST_READ), CheckUris.BASE_HOST_READ);
    }
}
