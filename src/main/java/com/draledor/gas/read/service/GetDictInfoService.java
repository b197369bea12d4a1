/*
 * Fetches dictionary entries for a fixed list of catalog codes from the server and stores them in
 * the local LitePal database, replacing any rows already saved under each code. onCreate fills the
 * code list and hands one task per code to a thread pool. Each task posts an asynchronous request,
 * and its success callback passes the returned list to the save method and then calls stopSelf. A
 * failed reply only shows a toast with the server's message. The service is started, not bound.
 */
package com.draledor.gas.read.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.draledor.gas.MApplication;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.read.bean.DictInfoBean_common;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

import retrofit2.Response;

public class GetDictInfoService extends Service {
    /**
     * Created once in initDictInfo with 3 core threads, a 1-second keep-alive and a queue of 50.
     * Tasks beyond the 3 busy core threads wait in the queue, and extra threads start only when 50
     * are already waiting, so the 16 code tasks never need one.
     */
    private ThreadPoolExecutor fixedThreadPool;

    //代码对照表
    private List<String> catalogCode_list = new ArrayList<>();


    public GetDictInfoService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDictInfo();
    }

    private void initDictInfo(){
        // Clearing first keeps a repeated call from appending the codes a second time.
        if(catalogCode_list!= null){
            catalogCode_list.clear();
        }
        catalogCode_list.add("sblx");
        catalogCode_list.add("zxbz");
        catalogCode_list.add("djkfl");
        catalogCode_list.add("sbcj");
        catalogCode_list.add("sbwz");
        catalogCode_list.add("zxzt");
        catalogCode_list.add("jfjlType");
        catalogCode_list.add("fkfs");
        catalogCode_list.add("sqType");
        catalogCode_list.add("iccardBillState");
        catalogCode_list.add("kczlx");
        catalogCode_list.add("meterReadingState");
        catalogCode_list.add("hblx");
        catalogCode_list.add("sblx");
        catalogCode_list.add("yonghuxxb");
        catalogCode_list.add("yyzd");
        if(fixedThreadPool == null)
            fixedThreadPool = new ThreadPoolExecutor(3,
                    Integer.MAX_VALUE,
                    1L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(50));
        for(int i=0;i<catalogCode_list.size();i++){
            // The index is copied into a final local so the anonymous task can capture it; the
            // task reads the code from the list only when it runs.
            final int finalI = i;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    initDictionary_common(catalogCode_list.get(finalI));
                }
            };
            fixedThreadPool.execute(r);
        }

    }

    /*
    *字典请求
    */
    private void initDictionary_common(final String catalogCode){
        Map<String,Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("catalogCode",catalogCode);

        // The pool thread only starts the call; the reply is handled in the callbacks below, after
        // this task has returned.
        RestClient_read.getClient().getDictInfo_common(map)
                .enqueue(new MyCallBack<ArrayList<DictInfoBean_common>>() {
                    @Override
                    public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_common>>> response) {
                        List<DictInfoBean_common> list = response.body().getData();
                        doSaveData2Sql_common(list,catalogCode);
                        stopSelf();
                    }

                    @Override
                    public void onFail(Response<ResultBean<ArrayList<DictInfoBean_common>>> response) {
                        ToastUtils.showToast(MApplication.getContext(),
                                response.body().getMessage());
                    }
                });
    }

    /*
    *  保存字典数据通用
     */
    private void doSaveData2Sql_common(List<DictInfoBean_common> list,String catalogCode){
        // A null data list leaves the stored rows for this code untouched, while an empty list
        // deletes them and saves nothing.
        if(list == null)
            return;
        //保存之前先删除该catalogCode所有数据
        LitePal.deleteAll(DictInfoBean_common.class,"catalogCode = ?",catalogCode);
        for(int i=0;i<list.size();i++){
            DictInfoBean_common bean = list.get(i);
            // Each row is tagged with the requested code, which is what the delete above matches
            // on the next download.
            bean.setCatalogCode(catalogCode);
            bean.save();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        catalogCode_list.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
