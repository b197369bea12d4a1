/*
 * Works without a layout of its own: initView opens the image-only gallery of PictureSelector and
 * turns the picks into file paths returned under intent_selected_picture with RESULT_OK.
 * Cancelling just finishes, so the caller gets the default RESULT_CANCELED with no data.
 */
package com.draledor.gas.read.activity;

import android.content.Intent;

import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.base.util.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * 选择照片：打开相册，返回所选图片的文件路径 (intent_selected_picture)
 */
public class SelectPictureActivity extends BaseActivity {

    @Override
    public void setContent() {

    }

    @Override
    public void initView() {
        ArrayList<String> selected = getIntent().getStringArrayListExtra("allSelectedPicture");
        // The pick limit is what remains of the total: with INTENT_MAX_NUM 3 (the default when
        // absent) and one path in allSelectedPicture, up to 2 more may be chosen.
        int max = getIntent().getIntExtra(Constants.INTENT_MAX_NUM, 3) - (selected == null ? 0 : selected.size());
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(max)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            // getRealPath gives the file path on the device, which is what the
                            // caller receives.
                            paths.add(media.getRealPath());
                        }
                        Intent intent = new Intent();
                        intent.putExtra("intent_selected_picture", paths);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    @Override
    public void initNet() {

    }
}
