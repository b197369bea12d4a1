/*
 * Shows the meter-reading query screen as two segmented tabs, reported and not reported, each
 * backed by its own fragment in the fl_change container. The base class drives setup through
 * setContent and initView. initView fills the header and then builds the tabs, and the tab
 * listener records the label of the selected tab in title.
 */
package com.draledor.gas.read.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.read.fragment.MNotReportedFragment;
import com.draledor.gas.read.fragment.MReportedFragment;

import java.util.ArrayList;

/**
 * 抄表查询页面：已上报 / 未上报
 */

public class MeterQueryActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    SegmentTabLayout tablayout;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    /**
     * Fragments are matched to tab titles by index, so the add order in initData must follow the
     * mTitles order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private String title = "已上报";

    @Override
    public void setContent() {
        setContentView(R.layout.activity_query);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("抄表查询");
        initData();
    }

    private void initData() {
        String[] mTitles = {"已上报", "未上报"};
        mFragments.add(MReportedFragment.getInstance("已上报"));
        mFragments.add(MNotReportedFragment.getInstance("未上报"));
        // The tab layout takes the titles, this activity, the container id and the fragment list
        // together, and swaps fragments in the container when the selection changes.
        tablayout.setTabData(mTitles, this, R.id.fl_change, mFragments);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 or 1 leaves title unchanged; with two tabs no such
                // position occurs.
                if (position == 0) {
                    title = "已上报";
                } else if (position == 1) {
                    title = "未上报";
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

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
