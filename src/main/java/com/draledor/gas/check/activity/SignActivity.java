/*
 * Captures a hand-drawn signature, saves it as a PNG and records the file as an attachment. The
 * drawing path is read from preferences in initView and must be set before a save. Clear resets
 * the pad. Save first starts UploadLocationService and then, only if the pad was drawn on, writes
 * the image, stores a MyLocalMedia record tagged with the current plan, detail and customer codes,
 * updates the status text and icon, and closes the screen half a second later.
 */
package com.draledor.gas.check.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.check.service.UploadLocationService;
import com.draledor.gas.check.utils.DateUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.LinePathView;
import com.luck.picture.lib.utils.ToastUtils;

public class SignActivity extends BaseActivity {
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.linePathView)
    LinePathView linePathView;
    @BindView(R.id.iv_is_sign)
    ImageView ivIsSign;
    /**
     * Folder prefix for saved signatures. File names are appended to it directly, so the stored
     * value must end with a path separator for files to land inside that folder.
     */
    private String sdcadPath;
    @Override
    public void setContent() {
        setContentView(R.layout.activity_sign);
    }

    @Override
    public void initNet() {

    }

    @Override
    public void initView() {
        sdcadPath = PrefUtils.getString("sd_card_sign");
    }

    @OnClick({R.id.btn_clear, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                clearSign();
                break;
            // The upload service is started before saveSign, so it runs even when nothing was
            // drawn or the save fails.
            case R.id.btn_save:
                Intent intent = new Intent(SignActivity.this, UploadLocationService.class);
                startService(intent);
                saveSign();
                break;
            default:

                break;
        }
    }

    /**
     * 保存签名信息
     */
    private void saveSign() {
        // An untouched pad skips the file write and only shows the "not signed" status.
        if (linePathView.getTouched()) {
            try {
                long currentTime = System.currentTimeMillis();
                String time = DateUtils.getTimeFromMills_time(currentTime);
                // A float in [0, 100) whose string form, decimal point included, is appended to
                // the time so that two saves in the same second are unlikely to collide.
                float random = (float) (Math.random() * 100);
                String newtime = time.replace(":","");
                // For example, if the time string were 12:30:45 and random were 57.31, the file
                // would be 12304557.31.png.
                String name = newtime + random;
                if (linePathView.save(sdcadPath + name + ".png", true, 10)) {
                    // The database record is written only after the image file has been written
                    // successfully, so it never points at a file this call failed to create.
                    addImg2Sql_2(sdcadPath + name + ".png");
                    ToastUtils.showToast(getApplicationContext(), "签名信息保存成功!");
                    tvOk.setText(getResources().getString(R.string.sign_ok));
                    ivIsSign.setImageResource(R.mipmap.sure_small);
                    // The Handler is created on the UI thread, so finish() runs there 500 ms
                    // later, after the status views have been updated.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    tvOk.setText(getResources().getString(R.string.sign_no));
                    ivIsSign.setImageResource(R.mipmap.stop_small);
                    ToastUtils.showToast(getApplicationContext(), "签名信息保存失败!");
                }
            } catch (Exception e) {
                // Any exception leaves the status text and icon as they were, and the screen stays
                // open.
                e.printStackTrace();
            }
        } else {
            tvOk.setText(getResources().getString(R.string.sign_no));
            ivIsSign.setImageResource(R.mipmap.stop_small);
        }
    }


    /**
     * 清空签名信息
     */
    private void clearSign() {
        linePathView.clear();
        // After clearing, the background, stroke width and pen colour are set again to white, 10
        // and black, the same stroke width that saveSign passes.
        linePathView.setBackColor(Color.WHITE);
        linePathView.setPaintWidth(10);
        linePathView.setPenColor(Color.BLACK);
        tvOk.setText(getResources().getString(R.string.sign_no));
        ivIsSign.setImageResource(R.mipmap.stop_small);
    }
    private void addImg2Sql_2(String path) {
        // The same path goes into both the compressed and the real path because no separate
        // compressed copy is made. The plan, detail and customer codes come from whatever the
        // preferences hold when the save happens.
        MyLocalMedia img_record = new MyLocalMedia();
        img_record.setPlan_code(PrefUtils.getString("plan_code"));
        img_record.setPlan_detail_code(PrefUtils.getString("plan_detail_code"));
        img_record.setCustomer_code(PrefUtils.getString("customer_code"));
        img_record.setImg_type_code("accessory_confirm");
        img_record.setCompressPath(path);
        img_record.setRealPath(path);
        img_record.save();
    }
}
