/*
 * Downloads meter books of two kinds, marked _pb and _kb, with their customer, meter and (for _pb)
 * ladder rows into the LitePal database, then posts LoadMeterBookEvent("true") and stops itself
 * once every book is handled. onCreate queues two tasks on a thread pool, each posting a book-list
 * request. A successful list reply sets its kind's finished flag, adds its book count to
 * bookCountAll and queues one compare task per book. A compare task either counts an unchanged
 * book at once, or replaces the book and requests its rows, which are saved on the pool and then
 * counted. doDataCount, synchronized on the service, keeps the shared count and posts completion
 * only when both flags are set and the count reaches the total.
 */
package com.draledor.gas.read.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.draledor.gas.MApplication;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.read.bean.CustomerBean_kb;
import com.draledor.gas.read.bean.CustomerBean_pb;
import com.draledor.gas.read.bean.LadderBean;
import com.draledor.gas.read.bean.LoadMeterBookEvent;
import com.draledor.gas.read.bean.MeterBean_kb;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterBookBean_kb;
import com.draledor.gas.read.bean.MeterBookBean_pb;
import com.draledor.gas.read.bean.MeterBookInfoBean_kb;
import com.draledor.gas.read.bean.MeterBookInfoBean_pb;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadMeterBookService extends Service {

    /**
     * Created once with 5 core threads and a queue of 50; it runs the two list requests, every
     * compare task and every save task. Tasks beyond 5 running threads are queued, and extra
     * threads start only when 50 are already waiting.
     */
    private ThreadPoolExecutor fixedThreadPool;
    /**
     * Each flag turns true only after its kind's book list arrives successfully, and doDataCount
     * resets both; completion is never posted while either is false.
     */
    private boolean isLoadFinished_pb = false,isLoadFinished_kb = false;

    /**
     * bookCountAll is the sum of book counts from both list replies, and bookCount is the number
     * of books handled so far; both are guarded by the service's monitor. For example, 3 _pb books
     * and 2 _kb books give a total of 5, reached after all five are either found unchanged or
     * saved.
     */
    private int bookCountAll,bookCount;

    public LoadMeterBookService() {
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initReadMeterData();
    }

    private void initReadMeterData(){
        if(fixedThreadPool == null)
            fixedThreadPool = new ThreadPoolExecutor(5,
                    Integer.MAX_VALUE,
                    1, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(50));
        // Both list requests run at the same time, so either reply may come first; the completion
        // check allows for that by waiting for both flags.
        Runnable r_pb = new Runnable() {
            @Override
            public void run() {
                doRequestBook_pb();
            }
        };
        //线程1 加载普表数据
        fixedThreadPool.execute(r_pb);

        Runnable r_kb = new Runnable() {
            @Override
            public void run() {
                doRequestBook_kb();
            }
        };
        //线程2 加载IC卡表数据
        fixedThreadPool.execute(r_kb);

    }

    private void doRequestBook_pb(){
        // The request body carries the code and version of every stored _pb book, built by
        // initParam_pb.
        final String params = initParam_pb();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        RestClient_read.getClient().getMeterBooks(body).enqueue(new Callback<ResultBean<ArrayList<MeterBookInfoBean_pb>>>() {
            @Override
            public void onResponse(Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> call, Response<ResultBean<ArrayList<MeterBookInfoBean_pb>>> response) {
                // The && skips response.body() when the HTTP status is an error, so the body is
                // read here only for a successful reply.
                if(response.isSuccessful() && response.body().isSuccess()){
                    List<MeterBookInfoBean_pb>  bookList = response.body().getData();

                    // The flag and the total are set together under the lock that doDataCount
                    // holds, before any compare task is queued, so the completion check in
                    // doDataCount compares against the full count.
                    synchronized (LoadMeterBookService.this) {
                        isLoadFinished_pb = true;
                        bookCountAll += bookList != null ? bookList.size() : 0;
                    }

                    if(bookList != null && bookList.size() >0){
                        //先对比服务端条码册list与本地list，删除掉本地多余的条码册
                        CommonUtils.deleteLocalMeterBook_pb(bookList);

                        // Compare tasks finish in any order. A book is counted either directly in
                        // initCompareMeter_pb or after its rows are saved, and not at all if its
                        // row request fails.
                        for(int i=0;i<bookList.size();i++){
                            final MeterBookInfoBean_pb bean = bookList.get(i);
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    initCompareMeter_pb(bean);
                                }
                            };
                            //对比线程
                            fixedThreadPool.execute(r);
                        }

                    }else{
                        //服务端没有码册，清空本地普表数据
                        LitePal.deleteAll(MeterBookInfoBean_pb.class);
                        LitePal.deleteAll(CustomerBean_pb.class);
                        LitePal.deleteAll(MeterBean_pb.class);
                        LitePal.deleteAll(LadderBean.class);
                        // The decrement cancels the increment in doDataCount, so an empty list
                        // adds nothing to the count but still runs the completion check. For
                        // example, if the _kb side already counted its 2 books against a total of
                        // 2, this call leaves the count at 2 and posts completion.
                        synchronized (LoadMeterBookService.this) {
                            bookCount--;
                            doDataCount();
                        }
                    }
                }else{
                    // A failed reply (success = false, or an HTTP error without a body) only shows
                    // a toast and leaves isLoadFinished_pb false, so completion is never posted
                    // from this run.
                    ToastUtils.showToast(MApplication.getContext(),
                            response.body() != null ? response.body().getMessage() : response.message());
                }
            }

            // A network failure only shows a toast; isLoadFinished_pb stays false, so this run
            // never posts completion.
            @Override
            public void onFailure(Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> call, Throwable t) {
               ToastUtils.showToast(MApplication.getContext(),
                       t.getMessage() + "网络连接失败!");
            }
        });
    }

    /**
     * The decision is per book. Books that are new or have a changed version are saved, their old
     * customer, meter and ladder rows dropped and their data requested; they are counted once it is
     * saved. Books with an unchanged version are counted as done.
     */
    private void initCompareMeter_pb(MeterBookInfoBean_pb bean){
        String code = bean.getCode();
        //获取本地的list
        List<MeterBookInfoBean_pb> local_list = LitePal.select("versionNumber").where("code = ?",code).find(MeterBookInfoBean_pb.class );
        if(local_list.size()>0){
            //已经下载过这个条码册信息,对比版本号
            boolean isEqualVersion = local_list.get(0).getVersionNumber().equals(bean.getVersionNumber());
            if(!isEqualVersion){
                //如果不一致，删除之前数据，保存新码册
                LitePal.deleteAll(MeterBookInfoBean_pb.class,"code = ?",code);
                LitePal.deleteAll(CustomerBean_pb.class,"bookCode = ?",code);
                LitePal.deleteAll(MeterBean_pb.class,"bookCode = ?",code);
                LitePal.deleteAll(LadderBean.class,"bookCode = ?",code);
                // The book is counted by doSaveMeter_pb once its data is saved.
                bean.save();
                doRequestMeter_pb(code);
            }else{
                //如果一致，跳过此条码册
                doDataCount();
            }
        }else{
            //本地没有该码册，直接保存
            bean.save();
            // A new book is saved before its rows are requested, so its row exists even when that
            // request fails.
            doRequestMeter_pb(code);
        }
    }

    private void doRequestMeter_pb(final String bookCode){
        Map<String,Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("bookCode",bookCode);

        RestClient_read.getClient().getMeterInfos_pb(map).enqueue(new MyCallBack<ArrayList<MeterBookBean_pb>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<MeterBookBean_pb>>> response) {
                // Saving is handed back to the pool instead of running inside the callback.
                final List<MeterBookBean_pb> meter_book_info = response.body().getData();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        doSaveMeter_pb(meter_book_info,bookCode);
                    }
                };
                fixedThreadPool.execute(r);

            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<MeterBookBean_pb>>> response) {
                // A failed row request posts the server message as the event text and never calls
                // doDataCount, so the count stops short of the total and this run's completion
                // event is not posted.
                EventBus.getDefault().post(new LoadMeterBookEvent(response.body().getMessage()));
            }
        });

    }

    private void doSaveMeter_pb(List<MeterBookBean_pb> meter_book_info,String bookCode) {
        // Each entry carries one customer, one meter and one ladder object, saved as separate
        // rows. The book is counted once after the loop, so an empty list counts it at once.
        for(int i=0;i<meter_book_info.size();i++){
            CustomerBean_pb customerBean_pb = meter_book_info.get(i).getCustomer();
            MeterBean_pb meterBean_pb = meter_book_info.get(i).getMeter();
            LadderBean ladderBean = meter_book_info.get(i).getLadder();
            customerBean_pb.save();
            meterBean_pb.save();
            ladderBean.save();
        }

        doDataCount();
    }


    /**
     * Builds the _pb list request: token, an empty sign, user name, and a data array with the code
     * and versionNumber of every stored _pb book, or an empty array when none are stored. For
     * example, two stored books give two objects in data. A JSONException yields an empty string,
     * which is then sent as the body.
     */
    private String initParam_pb(){
        List<MeterBookInfoBean_pb> localBooks = LitePal.findAll(MeterBookInfoBean_pb.class);
        JSONObject object = new JSONObject();
        JSONArray array;
        JSONObject bookJson;
        try {
            object.put("token", PrefUtils.getString("token"));
            object.put("sign","");
            object.put("userName",PrefUtils.getString("user_name"));
            if(localBooks != null && localBooks.size() > 0){
                array = new JSONArray();
                for(int i=0;i<localBooks.size();i++){
                    bookJson = new JSONObject();
                    bookJson.put("code",localBooks.get(i).getCode());
                    bookJson.put("versionNumber",localBooks.get(i).getVersionNumber());
                    array.put(bookJson);
                }
                object.put("data", array);
            }else{
                object.put("data", new JSONArray());
            }

            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    private void doRequestBook_kb(){
        // Same flow as doRequestBook_pb for _kb books, with no ladder rows to clear.
        final String params = initParam_kb();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        RestClient_read.getClient().getMeterBooks_kb(body).enqueue(new Callback<ResultBean<ArrayList<MeterBookInfoBean_kb>>>() {
            @Override
            public void onResponse(Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> call, Response<ResultBean<ArrayList<MeterBookInfoBean_kb>>> response) {
                if(response.isSuccessful() && response.body().isSuccess()){
                    ArrayList<MeterBookInfoBean_kb> bookList = response.body().getData();

                    synchronized (LoadMeterBookService.this) {
                        isLoadFinished_kb = true;
                        bookCountAll += bookList != null ? bookList.size() : 0;
                    }

                    if(bookList != null && bookList.size() >0){
                        //先对比服务端条码册list与本地list，删除掉本地多余的条码册
                        CommonUtils.deleteLocalMeterBook_kb(bookList);

                        for(int i=0;i<bookList.size();i++){
                            final MeterBookInfoBean_kb bean = bookList.get(i);
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    initCompareMeter_kb(bean);
                                }
                            };
                            //对比线程
                            fixedThreadPool.execute(r);
                        }
                    }else{
                        //服务端没有码册，清空本地IC卡表数据
                        LitePal.deleteAll(MeterBookInfoBean_kb.class);
                        LitePal.deleteAll(CustomerBean_kb.class);
                        LitePal.deleteAll(MeterBean_kb.class);
                        synchronized (LoadMeterBookService.this) {
                            bookCount--;
                            doDataCount();
                        }
                    }
                }else{
                    ToastUtils.showToast(MApplication.getContext(),
                            response.body() != null ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> call, Throwable t) {
                ToastUtils.showToast(MApplication.getContext(),
                        t.getMessage() + "网络连接失败!");
            }
        });
    }

    /**
     * Unlike initParam_pb, no sign is sent and data is always an empty array, so the request never
     * lists the device's stored _kb books.
     */
    private String initParam_kb(){
        JSONObject object = new JSONObject();
        try {
            object.put("token", PrefUtils.getString("token"));
            object.put("userName",PrefUtils.getString("user_name"));
            object.put("data", new JSONArray());

            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Mirrors initCompareMeter_pb for _kb books without ladder rows: an unchanged version is
     * counted at once, and other books are counted after doSaveMeter_kb.
     */
    private void initCompareMeter_kb(MeterBookInfoBean_kb bean){
        String code = bean.getCode();
        //获取本地的list
        List<MeterBookInfoBean_kb> local_list = LitePal.select("versionNumber").where("code = ?",code).find(MeterBookInfoBean_kb.class );
        if(local_list.size()>0){
            //已经下载过这个条码册信息,对比版本号
            boolean isEqualVersion = local_list.get(0).getVersionNumber().equals(bean.getVersionNumber());
            if(!isEqualVersion){
                //如果不一致，删除之前数据，保存新码册
                LitePal.deleteAll(MeterBookInfoBean_kb.class,"code = ?",code);
                LitePal.deleteAll(CustomerBean_kb.class,"bookCode = ?",code);
                LitePal.deleteAll(MeterBean_kb.class,"bookCode = ?",code);
                bean.save();
                doRequestMeter_kb(code);
            }else{
                //如果一致，跳过此条码册
                doDataCount();
            }
        }else{
            //本地没有该码册，直接保存
            bean.save();
            doRequestMeter_kb(code);
        }
    }

    private void doRequestMeter_kb(String bookCode){
        Map<String,Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("bookCode",bookCode);

        RestClient_read.getClient().getMeterInfos_kb(map).enqueue(new MyCallBack<ArrayList<MeterBookBean_kb>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<MeterBookBean_kb>>> response) {
                final List<MeterBookBean_kb> meter_book_info = response.body().getData();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        doSaveMeter_kb(meter_book_info);
                    }
                };
                fixedThreadPool.execute(r);

            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<MeterBookBean_kb>>> response) {
                // As in the _pb path, a failed row request leaves the book uncounted.
                EventBus.getDefault().post(new LoadMeterBookEvent(response.body().getMessage()));
            }
        });
    }

    /**
     * Saves each entry's customer and meter rows, then counts the book once.
     */
    private void doSaveMeter_kb(List<MeterBookBean_kb> meter_book_info) {
        for(int i=0;i<meter_book_info.size();i++){
            CustomerBean_kb customerBean = meter_book_info.get(i).getCustomer();
            MeterBean_kb meterBean_kb = meter_book_info.get(i).getMeter();
            customerBean.save();
            meterBean_kb.save();
        }
        doDataCount();
    }

    /**
     * Every path that finishes a book ends here, and the synchronized blocks in the list callbacks
     * hold the same monitor, so the increment, the check and the reset never interleave. On
     * completion, the counters and flags are reset to zero and false before the event is posted
     * and the service stopped.
     */
    private synchronized void doDataCount(){
        bookCount ++;
        Log.i("info","bookCount = "+bookCount);
        if(isLoadFinished_pb && isLoadFinished_kb){
            // Books counted before the second flag is set raise bookCount without posting; the
            // first call after both flags are set that finds bookCount at or above bookCountAll
            // completes. For example, if 3 _pb books are counted before the _kb list (2 books)
            // arrives, the total becomes 5 and the fifth count posts.
            if(bookCount >= bookCountAll){
                bookCount = 0;
                bookCountAll = 0;
                isLoadFinished_pb = false;
                isLoadFinished_kb = false;
                EventBus.getDefault().post(new LoadMeterBookEvent("true"));
                Log.i("info","发送eventbus = true");
                stopSelf();
            }
        }

    }

    /**
     * Binding is not supported; results reach callers through LoadMeterBookEvent posts and toasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
