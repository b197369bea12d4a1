/*
 * Gathers static helpers used across the app: package version lookups, a connectivity check, a
 * per-view one-second click throttle, a count of photos whose compressed file still exists, and a
 * dictionary lookup from code to name. It also holds LitePal cleanup that wipes tables or drops
 * local meter books the server no longer lists. The click throttle keeps its state in two static
 * fields shared by every caller, and both log writers append timestamped lines through one private
 * helper.
 */
package com.draledor.gas.check.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.check.bean.CheckItemBean_flag;
import com.draledor.gas.check.bean.CheckPlanBean;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.MeterBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.read.bean.ChargeBean;
import com.draledor.gas.read.bean.CustomerBean_kb;
import com.draledor.gas.read.bean.CustomerBean_pb;
import com.draledor.gas.read.bean.DictInfoBean_common;
import com.draledor.gas.read.bean.ImgBean_pb;
import com.draledor.gas.read.bean.LadderBean;
import com.draledor.gas.read.bean.MeterBean_kb;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterBookInfoBean_kb;
import com.draledor.gas.read.bean.MeterBookInfoBean_pb;

import org.litepal.LitePal;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils {
    /**
     * Last accepted click time in milliseconds and the id of that view; only one view is
     * remembered at a time.
     */
    private static long lastClickTime;
    private static int lastClickId;

    public static int getLocalVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields 0 instead of an exception; getLocalVersionName yields
            // "" in the same case.
            return 0;
        }
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 防重复点击：同一控件1秒内再次点击返回false
     */
    public static boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        // Example: a click at 0 ms returns true and records 0. The same view at 600 ms returns
        // false without updating the time, so a click at 1100 ms returns true again. A click on
        // another view always passes and becomes the remembered one.
        if (view.getId() == lastClickId && now - lastClickTime < 1000) {
            return false;
        }
        lastClickId = view.getId();
        lastClickTime = now;
        return true;
    }

    /**
     * 本地文件仍存在的图片数量
     */
    public static int checkFileCount(List<MyLocalMedia> list) {
        int count = 0;
        for (MyLocalMedia media : list) {
            // Entries with no compress path are skipped before the file check, and an empty list
            // gives 0.
            if (!TextUtils.isEmpty(media.getCompressPath()) && new File(media.getCompressPath()).exists()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 字典编码转名称，未找到时返回原编码
     */
    public static String getDict_value(String code, String catalogCode) {
        // A null or empty code is returned unchanged, without a query.
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        // Only the first row matching both the code and the catalog is used.
        DictInfoBean_common bean = LitePal.where("code = ? and catalogCode = ?", code, catalogCode).findFirst(DictInfoBean_common.class);
        return bean == null ? code : bean.getValue();
    }

    /**
     * 清除安检计划及明细数据（字典保留）
     */
    public static void deleteSql() {
        LitePal.deleteAll(CheckPlanBean.class);
        LitePal.deleteAll(PlanDetailBean.class);
        LitePal.deleteAll(CustomerBean.class);
        LitePal.deleteAll(MeterBean.class);
        LitePal.deleteAll(CheckItemBean_flag.class);
        LitePal.deleteAll(MyLocalMedia.class);
    }

    /**
     * 清除安检和抄表的全部本地数据（字典保留）
     */
    public static void deleteSql_all() {
        // The inspection tables go first through deleteSql; the remaining statements clear the
        // meter-reading book, customer, meter, ladder, charge and image tables.
        deleteSql();
        LitePal.deleteAll(MeterBookInfoBean_pb.class);
        LitePal.deleteAll(CustomerBean_pb.class);
        LitePal.deleteAll(MeterBean_pb.class);
        LitePal.deleteAll(LadderBean.class);
        LitePal.deleteAll(MeterBookInfoBean_kb.class);
        LitePal.deleteAll(CustomerBean_kb.class);
        LitePal.deleteAll(MeterBean_kb.class);
        LitePal.deleteAll(ChargeBean.class);
        LitePal.deleteAll(ImgBean_pb.class);
    }

    /**
     * 删除服务器已不存在的本地普表表册及其用户、表、阶梯数据
     */
    public static void deleteLocalMeterBook_pb(List<MeterBookInfoBean_pb> books) {
        // These are the codes the server returned. Any local book whose code is absent is removed
        // together with the rows sharing its bookCode, so an empty server list removes every local
        // book.
        List<String> codes = new ArrayList<>();
        for (MeterBookInfoBean_pb book : books) {
            codes.add(book.getCode());
        }
        for (MeterBookInfoBean_pb local : LitePal.findAll(MeterBookInfoBean_pb.class)) {
            String code = local.getCode();
            if (!codes.contains(code)) {
                LitePal.deleteAll(MeterBookInfoBean_pb.class, "code = ?", code);
                LitePal.deleteAll(CustomerBean_pb.class, "bookCode = ?", code);
                LitePal.deleteAll(MeterBean_pb.class, "bookCode = ?", code);
                LitePal.deleteAll(LadderBean.class, "bookCode = ?", code);
            }
        }
    }

    /**
     * 删除服务器已不存在的本地卡表表册及其用户、表数据
     */
    public static void deleteLocalMeterBook_kb(List<MeterBookInfoBean_kb> books) {
        List<String> codes = new ArrayList<>();
        for (MeterBookInfoBean_kb book : books) {
            codes.add(book.getCode());
        }
        // This is the same pass as the normal-meter version, but no ladder rows are deleted for
        // card-meter books.
        for (MeterBookInfoBean_kb local : LitePal.findAll(MeterBookInfoBean_kb.class)) {
            String code = local.getCode();
            if (!codes.contains(code)) {
                LitePal.deleteAll(MeterBookInfoBean_kb.class, "code = ?", code);
                LitePal.deleteAll(CustomerBean_kb.class, "bookCode = ?", code);
                LitePal.deleteAll(MeterBean_kb.class, "bookCode = ?", code);
            }
        }
    }

    /**
     * 图片上传及网络请求日志
     */
    public static void writeBase64_SDTxt(String text) {
        writeTxt("img_json.txt", text);
    }

    /**
     * 安检明细操作日志
     */
    public static void writeDetailJson_SDTxt(String text) {
        writeTxt("json.txt", text);
    }

    private static void writeTxt(String name, String text) {
        File dir = new File("sdcard/check/upload_json");
        // Creates the directory chain if it is missing; the return value is ignored.
        dir.mkdirs();
        // The file is opened in append mode, so each call adds one line prefixed with the
        // formatted current time; try-with-resources closes the writer.
        try (FileWriter writer = new FileWriter(new File(dir, name), true)) {
            writer.write(DateUtils.getTimeFromMills(System.currentTimeMillis()) + " " + text + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
