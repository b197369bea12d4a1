/*
 * Regenerates compressed copies of a plan detail's photos with Luban and writes the new paths into
 * their LitePal rows. It posts CompressImgFinish(false) when it starts and CompressImgFinish(true)
 * when done. That is either at once, if no original file remains, or after every queued image has
 * reported success or error. Rows whose original file is missing or has no path are deleted along
 * the way. The counter imgCount is shared by all calls and reset at the start of each.
 */
package com.draledor.gas.check.utils;

import android.text.TextUtils;

import com.draledor.gas.MApplication;
import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.check.bean.CompressImgFinish;
import com.luck.picture.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LubanCompressUtil {
    /**
     * Number of images that have finished in the current run, whether they succeeded or failed.
     */
    private static int imgCount = 0;

    /**
     * 压缩图片
     */
    public static void compressImg(String plan_detail_code, String targetDir) {
        imgCount = 0;
        EventBus.getDefault().post(new CompressImgFinish(false));
        // Images of type accessory_confirm are never recompressed.
        final List<MyLocalMedia> dbMediaList = LitePal.where("plan_detail_code=? and img_type_code !=?", plan_detail_code, "accessory_confirm").find(MyLocalMedia.class);
        final List<MyLocalMedia> compressMediaList = new ArrayList<>();
        final List<String> srcList = new ArrayList<>();

        //原图判空处理：原图丢失或路径为空时删除对应记录
        List<MyLocalMedia> modifyMediaList = new ArrayList<>();
        // Each surviving row is added to srcList and compressMediaList in the same step, so the
        // index in Luban's callbacks points at the matching row.
        for (MyLocalMedia media : dbMediaList) {
            if (!TextUtils.isEmpty(media.getRealPath())) {
                if (new File(media.getRealPath()).exists()) {
                    srcList.add(media.getRealPath());
                    modifyMediaList.add(media);
                    compressMediaList.add(media);
                } else {
                    ToastUtils.showToast(MApplication.getContext(), "有安检图片丢失，请检查，并重新拍照");
                    CommonUtils.writeDetailJson_SDTxt("原图片已丢失 = plan_detail_code=" + plan_detail_code + "图片路径=" + media.getRealPath());
                    // Deletes every row of this plan detail that shares the missing path, not only
                    // this one.
                    LitePal.deleteAll(MyLocalMedia.class, "plan_detail_code = ? and realPath = ?", plan_detail_code, media.getRealPath());
                }
            } else {
                ToastUtils.showToast(MApplication.getContext(), "有安检图片丢失，请检查，并重新拍照");
                CommonUtils.writeDetailJson_SDTxt("原图片路径为空 = plan_detail_code=" + plan_detail_code);
                // Deletes all empty-path rows of the plan detail at once; later empty rows in the
                // loop just repeat the delete.
                LitePal.deleteAll(MyLocalMedia.class, "plan_detail_code = ? and (realPath is null or realPath = '')", plan_detail_code);
            }
        }

        // When no original survives, the finishing event is posted at once.
        if (srcList.size() > 0) {

            File localFolderPathFile = new File(targetDir);
            if (!localFolderPathFile.exists()) {
                // Luban writes into targetDir, so the folder is created first, along with any
                // missing parents.
                localFolderPathFile.mkdirs();
            }

            // ignoreBy(100) is Luban's threshold, in kilobytes, below which a file is not
            // compressed. The filter leaves out empty paths and GIFs, comparing the extension
            // case-insensitively.
            Luban.with(MApplication.getContext())
                    .load(srcList)
                    .ignoreBy(100)
                    .setTargetDir(targetDir)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(int index, File file) {
                            MyLocalMedia media = compressMediaList.get(index);
                            media.setCompressPath(file.getPath());
                            media.setSandboxPath(file.getPath());
                            // updateAll writes the new path to every row of the plan detail that
                            // has the same original path, including rows of another image type.
                            media.updateAll("plan_detail_code = ? and realPath = ?", plan_detail_code, media.getRealPath());
                            imgCount++;
                            // The finishing event is only posted once every image is done.
                            if (imgCount == compressMediaList.size()) {
                                ToastUtils.showToast(MApplication.getContext(), "重新生成安检图片已完成，请重新打开该页面");
                                EventBus.getDefault().post(new CompressImgFinish(true));
                            }
                        }

                        @Override
                        public void onError(int index, Throwable e) {
                            // A null Throwable gives an empty message; otherwise the message and
                            // the cause are joined with -->.
                            String errorMsg = e == null ? "" : e.getMessage() + "-->" + e.getCause();

                            CommonUtils.writeDetailJson_SDTxt("图片压缩失败：" +
                                    "plan_detail_code=" + plan_detail_code +
                                    ",sdPath=" + compressMediaList.get(index).getRealPath() +
                                    ",error=" + errorMsg);

                            imgCount++;
                            ToastUtils.showToast(MApplication.getContext(), "重新生成安检图片失败，失败原因" + errorMsg);
                            // A failed image counts as done; the finishing event waits for the others.
                            if (imgCount == compressMediaList.size()) {
                                EventBus.getDefault().post(new CompressImgFinish(true));
                            }
                        }
                    }).launch();
        } else {
            EventBus.getDefault().post(new CompressImgFinish(true));
        }
    }

}
