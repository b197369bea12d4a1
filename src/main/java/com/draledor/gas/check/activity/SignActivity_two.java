/*
 * Captures a signature with the same layout and flow as the other signature screen. The image file
 * is named only by the current time in milliseconds. On a successful write, a MyLocalMedia record
 * linked to the current plan, detail and customer codes is saved. initView must load the folder
 * prefix before a save, and the screen closes 500 ms after success.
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
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.LinePathView;
import com.luck.picture.lib.utils.ToastUtils;

public class SignActivity_two extends BaseActivity {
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
     * Folder prefix from preferences. It is concatenated with the file name without a separator,
     * so it must already end with one.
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
            case R.id.btn_save:
                Intent intent = new Intent(SignActivity_two.this, UploadLocationService.class);
                // The location upload service starts on every save press, before the pad is
                // checked for a drawing.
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
        if (linePathView.getTouched()) {
            try {
                long currentTime = System.currentTimeMillis();
                // The file name is the raw millisecond count, for example 1234567.png. Two saves
                // in the same millisecond would target the same file.
                if (linePathView.save(sdcadPath + currentTime + ".png", true, 10)) {
                    ToastUtils.showToast(getApplicationContext(), "签名信息保存成功!");
                    tvOk.setText(getResources().getString(R.string.sign_ok));
                    ivIsSign.setImageResource(R.mipmap.sure_small);
                    // The record is added only after save returned true and the toast and status
                    // were shown. An exception thrown here skips the delayed finish, so the screen
                    // stays open.
                    addImg2Sql_2(sdcadPath + currentTime + ".png");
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
                // Exceptions are only printed, and the status views keep whatever they last
                // showed.
                e.printStackTrace();
            }
        } else {
            tvOk.setText(getResources().getString(R.string.sign_no));
            ivIsSign.setImageResource(R.mipmap.stop_small);
        }
    }

    private void addImg2Sql_2(String path) {
        MyLocalMedia img_record = new MyLocalMedia();
        img_record.setPlan_code(PrefUtils.getString("plan_code"));
        img_record.setPlan_detail_code(PrefUtils.getString("plan_detail_code"));
        img_record.setCustomer_code(PrefUtils.getString("customer_code"));
        img_record.setImg_type_code("accessory_confirm");
        img_record.setCompressPath(path);
        img_record.setRealPath(path);
        img_record.save();
    }
    /**
     * 清空签名信息
     */
    private void clearSign() {
        // Clearing also restores a white background, width 10 and a black pen, then marks the
        // screen as not signed.
        linePathView.clear();
        linePathView.setBackColor(Color.WHITE);
        linePathView.setPaintWidth(10);
        linePathView.setPenColor(Color.BLACK);
        tvOk.setText(getResources().getString(R.string.sign_no));
        ivIsSign.setImageResource(R.mipmap.stop_small);
    }
}
