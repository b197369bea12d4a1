/*
 * Lists the customers of every detail of the plan whose code is kept in the plan_code preference,
 * reading LitePal again on each onResume so that coming back to the screen shows current data.
 * When the launching intent carries a plan_detail_code, the first customer of that detail is
 * flagged in the adapter and scrolled into view. Tapping a customer writes its plan, detail,
 * customer and station values to preferences, starts UploadLocationService and then opens
 * SecurityTaskStartActivity.
 */
package com.draledor.gas.check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.check.adapter.BaseAdapter;
import com.draledor.gas.check.adapter.CheckPlanDetailAdapter;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.service.UploadLocationService;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 计划明细：列出 pref plan_code 计划下的用户，点击进入该明细的安检；extra plan_detail_code 为搜索命中的明细，高亮显示。
 */
public class CheckPlanDetialActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    private CheckPlanDetailAdapter adapter;
    /**
     * The adapter keeps this same list object, so it has to be cleared and refilled in place,
     * never replaced.
     */
    private List<CustomerBean> customerList = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_check_plan_detail);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("计划明细");
        adapter = new CheckPlanDetailAdapter(this, R.layout.item_taskdetail, customerList);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomerBean customer = customerList.get(position);
                // Preferences carry the chosen customer to the next screens; plan_code is
                // rewritten with the customer's own plan code.
                PrefUtils.putString("plan_code", customer.getPlan_code());
                PrefUtils.putString("plan_detail_code", customer.getPlan_detail_code());
                PrefUtils.putString("customer_code", customer.getCode());
                PrefUtils.putString("customer_station_name", customer.getStation_name());
                // Started on every tap; if the service is already running, Android delivers the
                // new start to that instance.
                startService(new Intent(CheckPlanDetialActivity.this, UploadLocationService.class));
                startActivity(new Intent(CheckPlanDetialActivity.this, SecurityTaskStartActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectPlanDetail();
    }

    /**
     * 重新查询计划下的明细及用户
     */
    private void selectPlanDetail() {
        // Cleared first because onResume runs again after each return, and the loop below only
        // appends.
        customerList.clear();
        List<PlanDetailBean> details = LitePal.where("plan_code = ?", PrefUtils.getString("plan_code")).find(PlanDetailBean.class);
        String selectCode = getIntent().getStringExtra("plan_detail_code");
        int index = -1;
        for (PlanDetailBean detail : details) {
            // A detail without a code never matches, and when the extra is absent no detail
            // matches and index stays -1.
            if (detail.getCode() != null && detail.getCode().equals(selectCode)) {
                // index is the list size before this detail's customers are added, i.e. the row of
                // its first customer. Example: details A with 2 customers and B with 3; if B is
                // selected, index is 2 and rows 2 to 4 are B's.
                index = customerList.size();
            }
            customerList.addAll(LitePal.where("plan_detail_code = ?", detail.getCode()).find(CustomerBean.class));
        }
        // Given -1 when nothing matched.
        adapter.setItemFlag(index);
        if (index >= 0) {
            rv.scrollToPosition(index);
        }
    }

    @Override
    public void initNet() {
    }

    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        finish();
    }
}
