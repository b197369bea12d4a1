/*
 * Hosts the three-tab main screen: it gives tab entries and fragments to the bound tab layout,
 * which switches them inside the content frame. It shows a loading dialog that stays until a
 * DialogDismissEvent arrives, and it starts the dictionary service from initNet. A second back
 * press within five seconds sends a logout request and closes the activity once that request
 * answers or fails.
 */
package com.draledor.gas.base.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.draledor.gas.R;
import com.draledor.gas.base.bean.TabEntity;
import com.draledor.gas.base.fragment.HomeFragment;
import com.draledor.gas.base.fragment.MineFragment;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.fragment.SecurityFragment;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.read.bean.DialogDismissEvent;
import com.draledor.gas.read.service.GetDictInfoService;
import com.luck.picture.lib.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tablayout_ct)
    CommonTabLayout tablayoutCt;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //导航栏相关--------------------------------
    private int[] mIconUnselectIds = {
            R.drawable.read_no, R.drawable.anjian_no, R.drawable.mine_no};
    /**
     * Index-aligned with mIconUnselectIds and mTitles, with one entry per tab.
     */
    private int[] mIconSelectIds = {
            R.drawable.read_yes, R.drawable.anjian_yes, R.drawable.mine_yes};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"移动抄表", "智能安检", "个人中心"};

    @Override
    public void setContent() {
        setContentView(R.layout.activity_main_hs);
    }

    @Override
    public void initView() {
        initFragment();
        initLubanSdPath();//为Luban压缩 创建外置存储路径
        showLoading();
    }

    private void initFragment() {
        // Tab entries are built only once, so a repeated call reuses them instead of appending
        // duplicates.
        if (mTabEntities == null || mTabEntities.size() == 0) {
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }
        }
        // Clearing first keeps exactly three fragments if this runs again.
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        fragments.add(HomeFragment.getInstance(mTitles[0]));
        fragments.add(SecurityFragment.getInstance(mTitles[1]));
        fragments.add(MineFragment.getInstance(mTitles[2]));
        // The tab layout uses content_fl as the container for whichever fragment matches the
        // selected tab.
        tablayoutCt.setTabData(mTabEntities, this, R.id.content_fl, fragments);
    }

    //控件未绑定时重启界面
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A null tab layout means the view bindings are not in place, so the activity is recreated
        // rather than running with unbound views.
        if (tablayoutCt == null) {
            reStartActivity();
        }
    }

    private void reStartActivity() {
        Intent intent = getIntent();
        // The launching intent is reused, so the new instance starts with the same extras.
        finish();
        startActivity(intent);
    }

    /**
     * 创建图片压缩路径
     */
    private void initLubanSdPath() {
        File path = new File("sdcard/check/Luban_img");
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    @Override
    public void initNet() {
        //字典数据
        startService(new Intent(this, GetDictInfoService.class));

    }

    /**
     * Runs on the main thread because it closes the loading dialog opened in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DialogDismissEvent event) {
        Log.i("info", "取消加载框");
        dismissLoading();
    }

    //点击两次退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime at 0, a press at 10000 ms gives 10000 > 5000, so the toast
            // shows and exitTime becomes 10000. A second press at 13000 ms gives 3000, which
            // triggers logout. exitTime is held in Constants, so it is shared beyond this
            // instance.
            if ((System.currentTimeMillis() - Constants.exitTime) > 5000L) {
                ToastUtils.showToast(getApplicationContext(), "再按一次退出程序！");
                Constants.exitTime = System.currentTimeMillis();
            } else {
                doExitLogin();

            }
            // Both branches consume the back press, so the default back handling never closes the
            // activity here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 调用退出接口
     */
    private void doExitLogin() {
        // The URL joins the stored read host with the logout path and sends the stored user name
        // and device id. The activity finishes on either error or response, and the response body
        // is ignored.
        OkHttpUtils.get().url(PrefUtils.getString(Constants.BASE_HOST_READ)
                + "/ShouFeiZJJ/api/AppApi/LogOut")
                .addParams("UserName", PrefUtils.getString("user_name"))
                .addParams("UID", PrefUtils.getString(Constants.DEVICE_ID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        finish();
                    }
                });
    }
}
