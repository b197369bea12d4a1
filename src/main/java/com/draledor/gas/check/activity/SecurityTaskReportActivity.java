/*
 * Hosts the three-tab screen for one inspection plan detail, whose code is read from preferences
 * under "plan_detail_code". initView chooses the heading and tab titles from the plan's check
 * type, creates the user-info, items and summary fragments, and refreshes the summary each time
 * its tab is selected. The right-hand button opens a save-or-report dialog. Reporting requires a
 * network connection. Either choice then runs checked_img against the local LitePal data, and only
 * a passing check sends the choice to the user-info fragment as a MessageEvent. An EventBus
 * handler reacts to image compression status while this screen is on top.
 */
package com.draledor.gas.check.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.bean.CheckItemBean_flag;
import com.draledor.gas.check.bean.CheckPlanBean;
import com.draledor.gas.check.bean.CompressImgFinish;
import com.draledor.gas.check.bean.MessageEvent;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.fragment.DevicesFragment_3;
import com.draledor.gas.check.fragment.EventsFragment_2;
import com.draledor.gas.check.fragment.UserInfoFragment;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.CommomDialog;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class SecurityTaskReportActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.tablayout)
    SegmentTabLayout tablayout;
    /**
     * Tab titles set in initView, in the same order as the fragments in mFragments.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<CheckPlanBean> list;
    private CheckPlanBean bean;
    private UserInfoFragment userInfoFragment;
    private String title = "用户信息";
    /**
     * Kept so that selecting the summary tab can call updateEvent on it.
     */
    private EventsFragment_2 eventsFragment;

    /**
     * Checks the current plan detail in a fixed order. It requires a signature unless the
     * VISIT_NAME extra is one of the two no-signature answers. It then requires visit, pipeline,
     * device and leak-test photos. If any check item has a hazard type, it requires hazard photos
     * and a rectification date. For plans of type "11" it requires an igniter. The method returns
     * false at the first gap after one toast naming it, so each tap reports a single missing item.
     */
    private boolean checked_img() {
        if ("拒绝签字".equals(getIntent().getStringExtra(Constants.VISIT_NAME))
        || "不会写字".equals(getIntent().getStringExtra(Constants.VISIT_NAME))) {
            //拒绝签字或不会写字时不检查签名图片
        } else {
            // Each attachment group is a MyLocalMedia query on plan detail code plus
            // img_type_code. An empty result and a result for which CommonUtils.checkFileCount
            // returns 0 fail with the same toast.
            List<MyLocalMedia> qianming = LitePal.where("plan_detail_code = ? and img_type_code = ?"
                    , PrefUtils.getString("plan_detail_code"), "accessory_confirm").find(MyLocalMedia.class);
            if (qianming != null && qianming.size() > 0) {
                if (CommonUtils.checkFileCount(qianming) > 0) {

                } else {
                    ToastUtils.showToast(getApplicationContext(), "请先上传签名");
                    return false;
                }
            } else {
                ToastUtils.showToast(getApplicationContext(), "请先上传签名");
                return false;
            }
        }
        List<MyLocalMedia> daofang = LitePal.where("plan_detail_code = ? and img_type_code = ?"
                , PrefUtils.getString("plan_detail_code"), "accessory_photo").find(MyLocalMedia.class);
        if (daofang != null && daofang.size() > 0) {
            if (CommonUtils.checkFileCount(daofang) > 0) {

            } else {
                ToastUtils.showToast(getApplicationContext(), "请先上传到访图片");
                return false;
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), "请先上传到访图片");
            return false;
        }

        List<MyLocalMedia> ranqiguan = LitePal.where("plan_detail_code = ? and img_type_code = ?"
                , PrefUtils.getString("plan_detail_code"), "accessory_extend1").find(MyLocalMedia.class);
        if (ranqiguan != null && ranqiguan.size() > 0) {
            if (CommonUtils.checkFileCount(ranqiguan) > 0) {

            } else {
                ToastUtils.showToast(getApplicationContext(), "请先上传燃气管道图片");
                return false;
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), "请先上传燃气管道图片");
            return false;
        }

        List<MyLocalMedia> shebei = LitePal.where("plan_detail_code = ? and img_type_code = ?"
                , PrefUtils.getString("plan_detail_code"), "accessory_extend2").find(MyLocalMedia.class);
        if (shebei != null && shebei.size() > 0) {
            if (CommonUtils.checkFileCount(shebei) > 0) {

            } else {
                ToastUtils.showToast(getApplicationContext(), "请先上传设备图片");
                return false;
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), "请先上传设备图片");
            return false;
        }
        List<MyLocalMedia> jianlou = LitePal.where("plan_detail_code = ? and img_type_code = ?"
                , PrefUtils.getString("plan_detail_code"), "accessory_extend3").find(MyLocalMedia.class);
        if (jianlou != null && jianlou.size() > 0) {
            if (CommonUtils.checkFileCount(jianlou) > 0) {

            } else {
                ToastUtils.showToast(getApplicationContext(), "请先上传检漏图片");
                return false;
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), "请先上传检漏图片");
            return false;
        }
        // Counts the CheckItemBean_flag rows for this plan detail whose check_danger_type_code is
        // not "00". A count above zero turns on the hazard photo and date checks.
        int haveHidden = LitePal.where("plan_detail_code = ? and check_danger_type_code != ?",
                PrefUtils.getString("plan_detail_code"), "00").count(CheckItemBean_flag.class);
        if (haveHidden > 0) {
            List<MyLocalMedia> yinhuan = LitePal.where("plan_detail_code = ? and img_type_code = ?"
                    , PrefUtils.getString("plan_detail_code"), "accessory_danger").find(MyLocalMedia.class);
            if (yinhuan != null && yinhuan.size() > 0) {
                if (CommonUtils.checkFileCount(yinhuan) > 0) {

                } else {
                    ToastUtils.showToast(getApplicationContext(), "请先上传隐患图片");
                    return false;
                }
            } else {
                ToastUtils.showToast(getApplicationContext(), "请先上传隐患图片");
                return false;
            }
            // If no plan detail row has this code, the date check is skipped and validation goes
            // on.
            PlanDetailBean planDetailBean = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code"))
                    .findFirst(PlanDetailBean.class);
            if (planDetailBean != null) {
                // A date that is empty, or equal to either of the two literal datetime strings
                // listed, counts as not chosen.
                if (TextUtils.isEmpty(planDetailBean.getRepeat_end_datetime()) || "0001-01-01T00:00:00".equals(planDetailBean.getRepeat_end_datetime()) || "0001-01-01 00:00:00".equals(planDetailBean.getRepeat_end_datetime())) {
                    ToastUtils.showToast(getApplicationContext(), "请选择隐患整改日期！");
                    return false;
                }
            }
        }
        // The query matches only when the plan's check type is "11". For other types detailBean is
        // null, so the igniter check is passed.
        PlanDetailBean detailBean = LitePal.where("code = ? and plan_check_type_code = ?",
                PrefUtils.getString("plan_detail_code"), "11").findFirst(PlanDetailBean.class);
        if (detailBean != null) {
            if (!TextUtils.isEmpty(detailBean.getFire_person_code())) {

            } else {
                ToastUtils.showToast(getApplicationContext(), "请先选择点火人！");
                return false;
            }
        }
        return true;
    }

    @Override
    public void setContent() {
        setContentView(R.layout.security_task_reports);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存上报");
        // detailBean is dereferenced without a null check, so a plan detail with the stored code
        // must exist before this screen opens.
        PlanDetailBean detailBean = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code")).findFirst(PlanDetailBean.class);
        if ("11".equals(detailBean.getPlan_check_type_code())) {
            mTitles = new String[]{"用户信息", "点火项", "点火汇总"};
            tvTitle.setText("通气点火");
        } else {
            tvTitle.setText("入户安检");
            mTitles = new String[]{"用户信息", "安检项", "安检汇总"};
        }
        // Fragment order must match mTitles. Index 0 is the user-info fragment, which also
        // receives the submit event; index 1 holds the items and index 2 the summary.
        userInfoFragment = UserInfoFragment.newInstance(bean);
        mFragments.add(userInfoFragment);
        mFragments.add(DevicesFragment_3.newInstance(bean));
        eventsFragment = EventsFragment_2.newInstance();
        mFragments.add(eventsFragment);
        // SegmentTabLayout swaps the listed fragments inside fl_change as tabs change.
        tablayout.setTabData(mTitles, this, R.id.fl_change, mFragments);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    title = "用户信息";
                    Log.i("kkk", "用户信息");
                } else if (position == 1) {
                    title = "安检项";
                    Log.i("kkk", "安检项");
                } else if (position == 2) {
                    title = "安检汇总";
                    Log.i("kkk", "安检汇总");
                    // Selecting the summary tab calls updateEvent each time, so the summary
                    // refreshes its contents.
                    eventsFragment.updateEvent();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initNet() {
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The method returns early when isFastClick reports false, so repeated quick taps
                // do not open several dialogs.
                if (!CommonUtils.isFastClick(tvRight)) {
                    return;
                }
                // confirm is true for report and false for save. The dialog is closed first.
                // Reporting without a network connection stops here with a toast, while saving
                // goes ahead offline. Both choices pass through checked_img before
                // MessageEvent(confirm) is forwarded.
                CommomDialog dialog = new CommomDialog(this, R.style.dialog, "请选择保存至手机还是直接上报？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            if (!CommonUtils.isNetworkConnected(SecurityTaskReportActivity.this)) {
                                //判断是否有网络连接
                                ToastUtils.showToast(getApplicationContext(), "无网络连接，请保存！");
                                return;
                            }
                        }
                        if (checked_img()) {
                            userInfoFragment.onEvent(new MessageEvent(confirm));
                        }
                    }
                });
                dialog.setPositiveButton("上报").setNegativeButton("保存").setTitle("提示").show();
                break;
        }
    }

    /**
     * Runs on the main thread. A finished compression while this screen is on top shows a toast,
     * hides the loading view and closes the screen so it can be reopened. An unfinished one only
     * shows a loading message. When the screen is not on top, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompressImgFinish compressImgFinish) {
        if (compressImgFinish.isFinish() && isTopActivity()) {
            //放前台 且 生成过安检图片
            ToastUtils.showToast(this, "重新生成安检图片已完成，请重新打开该页面");
            dismissLoading();
            finish();
        } else {
            if (isTopActivity()) {
                //否则只是弹框 不finish
                showLoading("图片丢失，正在重新生成图片");
            }
        }
    }

    /**
     * Compares the class name of the top activity in the first task returned by getRunningTasks
     * with this class. It returns false when the list is empty or has no top activity.
     */
    public boolean isTopActivity() {
        //是否在前台
        boolean isTop = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
        if (taskInfo != null && !taskInfo.isEmpty()) {
            ActivityManager.RunningTaskInfo info = taskInfo.get(0);
            if (info.topActivity != null) {
                if (info.topActivity.getClassName().equals(SecurityTaskReportActivity.class.getName())) {
                    System.out.println(info.topActivity.getPackageName() + ":前台");
                    isTop = true;
                }
            }
        }
        return isTop;
    }
}
