/*
 * Adapts Retrofit's callback for every reply shaped as ResultBean<T> and splits the outcome three
 * ways before subclass code runs. A 2xx reply whose body reports success reaches onSuccess, and a
 * 2xx reply whose body reports failure reaches onFail. A non-2xx reply or a transport exception is
 * handled here alone with a toast and a log line, and neither abstract method is called.
 */
package com.draledor.gas.check.net;

import android.util.Log;

import com.draledor.gas.MApplication;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.read.bean.DialogDismissEvent;
import com.luck.picture.lib.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallBack<T> implements Callback<ResultBean<T>> {
    @Override
    public void onResponse(Call<ResultBean<T>> call, Response<ResultBean<T>> response) {
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                onSuccess(response);
            } else {
                Log.i("kkk", "unSuccess");
                // A DialogDismissEvent is posted on both failure branches and in onFailure, so a
                // waiting dialog closes. The success branch posts none here.
                EventBus.getDefault().post(new DialogDismissEvent());
                onFail(response);
            }
        } else {
            Log.i("kkk", "404..500");
            EventBus.getDefault().post(new DialogDismissEvent());
            ToastUtils.showToast(MApplication.getContext(), "网络连接失败");
            // 非2xx响应通常没有body
            ResultBean<T> body = response.body();
            CommonUtils.writeBase64_SDTxt("onFail 404..500" + (body != null ? body.getMessage() : response.message()));
        }
    }

    @Override
    public void onFailure(Call<ResultBean<T>> call, Throwable t) {
        EventBus.getDefault().post(new DialogDismissEvent());
        ToastUtils.showToast(MApplication.getContext(), t.getMessage() + ",网络连接错误！");
        CommonUtils.writeBase64_SDTxt("请求失败..异常，onFailure" + t.getMessage());
    }

    public abstract void onSuccess(Response<ResultBean<T>> response);

    public abstract void onFail(Response<ResultBean<T>> response);
}
