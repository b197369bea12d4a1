/*
 * Stores, shows and uploads the inspection photos of one plan detail. Picked images become
 * MyLocalMedia rows in LitePal, keyed by the plan_code, plan_detail_code and customer_code held in
 * PrefUtils plus an image type code. initImgData loads those rows into a four-column grid, and the
 * grid's picker replaces them again through saveImgData. doUploadImg_multi later reads the
 * compressed paths, sends them in one multipart form request and posts the outcome as an
 * ImgEventBean. If a compressed file is missing in either path, LubanCompressUtil.compressImg
 * starts and the current step stops.
 */
package com.draledor.gas.check.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.draledor.gas.MApplication;
import com.draledor.gas.base.adapter.FullyGridLayoutManager;
import com.draledor.gas.base.adapter.GridImageAdapter;
import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.base.util.CopyPropertiesManager;
import com.draledor.gas.base.util.GlideEngine;
import com.draledor.gas.base.util.ImageFileCompressEngine;
import com.draledor.gas.check.bean.CommonBean;
import com.draledor.gas.check.bean.ImgEventBean;
import com.draledor.gas.check.bean.ImgInitBean;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Response;

public class ImgUploadUtils {
    /**
     * Upper limit on selected images, used by both the grid adapter and the gallery picker.
     */
    private static int maxSelectNum = 6;

    /**
     * 批量上传
     */
    public synchronized static void doUploadImg_multi(String plan_detail_code, String customer_code, boolean isWait) {
        // synchronized locks on the class, so only one call at a time runs the query and builds
        // the request. The upload itself is enqueued and finishes after the lock is released. Only
        // compressPath and img_type_code are loaded, so the other fields of these rows stay unset.
        List<MyLocalMedia> listImgBean = LitePal.select("compressPath", "img_type_code").where("plan_detail_code = ? ", plan_detail_code).find(MyLocalMedia.class);
        if (listImgBean == null || listImgBean.size() == 0) {
            ToastUtils.showToast(MApplication.getContext(), "没有可上传的图片，请先选择要上传的图片");
            return;
        }
        ImgEventBean imgEventBean = new ImgEventBean();
        imgEventBean.setPlan_detail_code(plan_detail_code);
        imgEventBean.setCustomer_code(customer_code);
        // isWait is not read here; it only travels in the event to whoever handles the result.
        imgEventBean.setWait(isWait);

        MultipartBody body = filesToMultipartBody(plan_detail_code, customer_code, listImgBean);
        if (body == null) {
            ToastUtils.showToast(MApplication.getContext(), "安检图片照片丢失，正在重新加载，请稍后重试！");
            return;
        }
        // enqueue runs the request asynchronously. Each callback fills success and message on the
        // same ImgEventBean and posts it.
        Call<ResultBean<ArrayList<CommonBean>>> call = RestClient.getClient().uploadFileWithRequestBody(body);
        call.enqueue(new MyCallBack<ArrayList<CommonBean>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<CommonBean>>> response) {
                imgEventBean.setSuccess(true);
                imgEventBean.setMessage("图片上传成功！");
                EventBus.getDefault().post(imgEventBean);
                // listImgBean.size() counts every row queried, including any that were left out of
                // the request for an empty compressPath.
                CommonUtils.writeBase64_SDTxt("图片上传成功,图片数量 =" + listImgBean.size() + ",plan_detail_code = " + plan_detail_code + ",customer_code = " + customer_code);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<CommonBean>>> response) {
                imgEventBean.setSuccess(false);
                imgEventBean.setMessage("图片上传失败！" + response.body().getMessage());
                EventBus.getDefault().post(imgEventBean);
                CommonUtils.writeBase64_SDTxt("图片上传失败,图片数量 =" + listImgBean.size() + ",失败原因 = " + response.body().getMessage() + ",plan_detail_code = " + plan_detail_code + ",customer_code = " + customer_code);
            }
        });
    }

    //将压缩图组装为表单请求体；压缩图丢失时重新压缩并返回null
    private static MultipartBody filesToMultipartBody(String plan_detail_code, String customer_code, List<MyLocalMedia> listImgBean) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        int sum = 0;
        // Rows with a null or empty compressPath are skipped and not counted in sum. The first row
        // whose compressed file is gone starts recompression of the whole plan detail into that
        // file's folder and returns null at once. Nothing is sent, and the parts added so far are
        // dropped.
        for (MyLocalMedia bean : listImgBean) {
            if (bean.getCompressPath() != null && !bean.getCompressPath().equals("")) {
                sum++;
                File file = new File(bean.getCompressPath());
                if (!file.exists()) {
                    LubanCompressUtil.compressImg(plan_detail_code, file.getParent());
                    return null;
                }
                CommonUtils.writeBase64_SDTxt("安检：本地图片路径 =" + bean.getCompressPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                // Each image's form field name is its img_type_code, so several images of one type
                // repeat the same field name. Every part declares the image/png type.
                builder.addFormDataPart(bean.getImg_type_code(), file.getName(), requestBody);
            }
        }
        CommonUtils.writeBase64_SDTxt("上传的图片数量 =" + sum + ",plan_detail_code = " + plan_detail_code + ",customer_code = " + customer_code);
        builder.addFormDataPart("Token", PrefUtils.getString("token"));
        builder.addFormDataPart("PlanDetailCode", plan_detail_code);
        builder.addFormDataPart("customerCode", customer_code);
        // MultipartBody.Builder defaults to multipart/mixed, so FORM is set to send
        // multipart/form-data.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }


    /**
     * 选择图片成功之后：保存图片数据
     *
     * @param result
     */
    public static void saveImgData(ArrayList<LocalMedia> result, String img_type_code) {
        // Deletes first, then inserts. The picker result is the full selection for this type, so
        // the stored rows are replaced, not added to. An empty result leaves no rows for the type.
        LitePal.deleteAll(MyLocalMedia.class, "plan_code = ? and plan_detail_code = ? and img_type_code = ?", PrefUtils.getString("plan_code"), PrefUtils.getString("plan_detail_code"), img_type_code);
        for (LocalMedia localMedia : result) {
            MyLocalMedia media = new MyLocalMedia();
            media.setPlan_code(PrefUtils.getString("plan_code"));
            media.setPlan_detail_code(PrefUtils.getString("plan_detail_code"));
            media.setCustomer_code(PrefUtils.getString("customer_code"));
            media.setImg_type_code(img_type_code);
            media.setRealPath(localMedia.getRealPath());
            try {
                // A failing copy or save skips only that image; the delete above is not undone.
                CopyPropertiesManager.copyProperties(localMedia, media);
                media.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化已经选择的图片数据
     *
     * @param img_type_code
     * @param recyclerView
     * @return
     */
    public static boolean initImgData(String img_type_code, RecyclerView recyclerView, Context context) {
        // The query uses the same three keys as saveImgData, so it sees the rows last saved for
        // this type.
        List<MyLocalMedia> myLocalMediaList = LitePal.where("plan_code = ? and plan_detail_code = ? and img_type_code = ?", PrefUtils.getString("plan_code"), PrefUtils.getString("plan_detail_code"), img_type_code).find(MyLocalMedia.class);
        List<LocalMedia> imageData = new ArrayList<>();
        for (MyLocalMedia media : myLocalMediaList) {
            try {
                // A null compressPath makes new File throw NullPointerException, and the catch
                // below then skips that row. The first missing file starts recompression and
                // returns false without building the grid, even for rows already read.
                File file = new File(media.getCompressPath());
                if (!file.exists()) {
                    LubanCompressUtil.compressImg(PrefUtils.getString("plan_detail_code"), file.getParent());
                    ToastUtils.showToast(context, "图片丢失，请稍后重新打开");
                    return false;
                }
                LocalMedia localMedia = new LocalMedia();
                CopyPropertiesManager.copyProperties(media, localMedia);
                imageData.add(localMedia);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true once the grid is built, including when no rows were found.
        initRV_img(recyclerView, img_type_code, imageData, context);
        return true;
    }

    /**
     * 初始化recyclerview
     *
     * @param mRecyclerView
     */
    private static void initRV_img(RecyclerView mRecyclerView, String img_type_code, List<LocalMedia> mData, Context context) {
        // Sets four columns with 8 dp spacing. Change animations are turned off so updated items
        // redraw in place instead of cross-fading.
        FullyGridLayoutManager img_layoutManager = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(img_layoutManager);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8), false));

        GridImageAdapter adapter = new GridImageAdapter(context, mData);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The preview starts at the tapped position and shows the adapter's current list.
                PictureSelector.create(context)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .startActivityPreview(position, false, adapter.getData());
            }

            @Override
            public void openPicture() {
                // The current grid data is passed in as preselected, so the picker returns the
                // full new selection. It is capped at maxSelectNum, and each image goes through
                // ImageFileCompressEngine.
                PictureSelector.create(context)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(maxSelectNum)
                        .setCompressEngine(new ImageFileCompressEngine()) //Customize the compression engine
                        .setSelectedData(adapter.getData())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Sizes are filled in before saving, so the copied rows store the
                                // measured width and height. Cancel leaves both the grid and the
                                // database unchanged.
                                analyticalSelectResults(result, adapter, context);
                                saveImgData(result, img_type_code);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
    }

    /**
     * 处理选择的图片，更新
     *
     * @param result
     */
    private static void analyticalSelectResults(ArrayList<LocalMedia> result, GridImageAdapter mAdapter, Context context) {
        for (LocalMedia media : result) {
            // Only media reporting a zero width or height are measured, as an image or a video
            // depending on the MIME type; others keep their values.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(context, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(context, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        ImgInitBean imgInitBean = new ImgInitBean();
        imgInitBean.setResult(result);
        imgInitBean.setmAdapter(mAdapter);
        // The adapter is not changed here; the result and the adapter travel together in the event
        // for a subscriber to apply.
        EventBus.getDefault().post(imgInitBean);
    }


    /**
     * 根据文件路径path删除相册中文件
     */
    public static void deleteImage(Context context, String path) {
        long id = 0;
        //确定是否是视频或者照片
        ContentResolver resolver = context.getContentResolver();
        // Looks up the MediaStore image row whose DATA column equals the path. If none matches,
        // the video table is tried the same way. Only the first match is deleted.
        Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path}, null);
        if (cursor.moveToFirst()) {
            //照片
            id = cursor.getLong(0);//取得记录的ID
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            context.getContentResolver().delete(uri, null, null);
        } else {
            cursor = MediaStore.Images.Media.query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path}, null);
            if (cursor.moveToFirst()) {
                //视频
                id = cursor.getLong(0);//取得记录的ID
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                context.getContentResolver().delete(uri, null, null);
            }
        }

        // The scan broadcast is sent whether or not a row was found, asking the media scanner to
        // refresh that path.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        context.sendBroadcast(intent);

        // Paths containing Signature are also removed from disk directly.
        if (path.contains("Signature")) {
            delFile(path);
        }

    }

    //删除文件
    public static void delFile(String path) {
        File f = new File(path);
        // Only a regular file is deleted; a folder or a missing path is left alone, and the result
        // of delete is ignored.
        if (f.isFile()) {
            f.delete();
        }
    }

}
