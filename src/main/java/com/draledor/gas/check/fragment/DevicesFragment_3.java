/*
 * Shows the check items for the current plan detail as two linked lists, with categories on the
 * left and items on the right. onCreateView makes sure the plan detail has a device, then builds
 * the adapters and listeners. onResume reloads the items from LitePal, splits them into the left
 * and right lists, and refreshes both adapters. Tapping a category scrolls the right list to its
 * first item. Scrolling the right list updates the header and the left selection. The fields index
 * and moveToTop carry a pending jump from a click to the next scroll callback.
 */
package com.draledor.gas.check.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draledor.gas.R;
import com.draledor.gas.check.adapter.BaseAdapter;
import com.draledor.gas.check.adapter.DeviceCheckItemAdapter;
import com.draledor.gas.check.adapter.LeftAdapter;
import com.draledor.gas.check.bean.CheckItemBean;
import com.draledor.gas.check.bean.CheckPlanBean;
import com.draledor.gas.check.bean.CustomerTypeRuleBean;
import com.draledor.gas.check.bean.DeviceBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.MyGridLayoutManager;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DevicesFragment_3 extends Fragment {
    private LeftAdapter leftAdapter;
    private DeviceCheckItemAdapter rightAdapter;
    private String mTitle;
    /**
     * Position in list_right of the item last chosen from the left list; moveToPosition_R and the
     * scroll listener read it.
     */
    private int index;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.stick_header)
    FrameLayout stickHeader;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    /**
     * list holds every loaded item. list_left and list_right are the same objects handed to the
     * adapters, so they are cleared and refilled in place, never reassigned.
     */
    private List<CheckItemBean> list = new ArrayList<>();
    private List<CheckItemBean> list_left = new ArrayList<>();
    private List<CheckItemBean> list_right = new ArrayList<>();
    /**
     * Device codes allowed by the customer type's rules; rebuilt on each load.
     */
    List<String> listDeviceCode = new ArrayList<>();
    private String customer_type_code;
    private String plan_check_type_code;
    //右侧的RecyclerView是否是在向上
    private boolean moveToTop = false;

    public static DevicesFragment_3 getInstance(String title) {
        DevicesFragment_3 sf = new DevicesFragment_3();
        sf.mTitle = title;
        return sf;
    }

    /**
     * The plan travels in the arguments Bundle, so it must be Serializable.
     */
    public static DevicesFragment_3 newInstance(CheckPlanBean item) {
        DevicesFragment_3 fragment = new DevicesFragment_3();
        Bundle args = new Bundle();
        args.putSerializable("CheckPlanBean", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_device_check_fragment_2, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Reads the plan detail code from PrefUtils and saves the first matching device's code
        // under "device_code". With no device the saved code is emptied and leftAdapter stays
        // null.
        List<DeviceBean> listDevice = LitePal.where("plan_detail_code = ?", PrefUtils.getString("plan_detail_code")).find(DeviceBean.class);
        if ((listDevice != null && listDevice.size() > 0)) {
            PrefUtils.putString("device_code", listDevice.get(0).getCode());
            initRv();
            initListener();
        } else {
            ToastUtils.showToast(getActivity(),"设备类型错误，请重新查询用户！");
            PrefUtils.putString("device_code", "");
            getActivity().finish();
        }
    }

    private void initListener() {
        //左侧item点击
        leftAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //判断当前是否不是拖动右侧recycle
                if (rvRight.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                //设置变量为从点击监听进行
                leftAdapter.fromClick = true;
                leftAdapter.setChecked(position);
                String leftTitle = list_left.get(position).getName();
                // Jumps to the first right item whose parent name equals the category name; if
                // none matches, the header and scroll position stay unchanged.
                for (int i = 0; i < list_right.size(); i++) {
                    String rightTitle = list_right.get(i).getParent_name();
                    if (TextUtils.equals(leftTitle, rightTitle)) {
                        tvHeader.setText(leftTitle);
                        index = i;
                        moveToPosition_R(index);
                        return;
                    }
                }

            }
        });
        //滚动右侧联动变化左侧
        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) rvRight.getLayoutManager();
                //跳转到特定item后，对第二次滚动进行联动
                if (moveToTop) {
                    moveToTop = false;
                    //进行滑动到顶部操作
                    int m = index - manager.findFirstVisibleItemPosition();
                    if (m >= 0 && m <= manager.getChildCount()) {
                        int top = manager.getChildAt(m).getTop();
                        rvRight.smoothScrollBy(0, top);
                    }
                }
                //右边滚动时修改左侧
                else {
                    // The guard tests the field index, while the local index is the first visible
                    // position; that item's parent name drives the header and the left selection.
                    if (index < list_right.size()) {
                        int index = manager.findFirstVisibleItemPosition();
                        tvHeader.setText(list_right.get(index).getParent_name());
                        leftAdapter.setToPosition(list_right.get(index).getParent_name(), rvLeft);
                    }
                }
            }

        });
        //右侧滚动监听，防止点击+滚动的冲突
        rvRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch clears the fromClick flag that a left click sets; returning false
                // still lets RecyclerView handle the touch.
                leftAdapter.fromClick = false;
                return false;
            }
        });
    }

    /**
     * 根据位置滚动到目标item
     *
     * @param n 索引
     */
    private void moveToPosition_R(int n) {
        // Brings right item n to the top in one of three ways. At or above the first visible row,
        // scrollToPosition aligns it at once. Inside the visible range it smooth-scrolls by its
        // child's top; for example, first 3 and n 5 scroll by child 2's top. Below the last
        // visible row, scrollToPosition only brings it into view at the bottom, so moveToTop asks
        // onScrolled to finish the move.
        LinearLayoutManager manager = (LinearLayoutManager) rvRight.getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            manager.scrollToPosition(n);
        } else if (n <= lastItem) {
            int m = n - firstItem;
            if (m >= 0 && m <= manager.getChildCount()) {
                int top = manager.getChildAt(m).getTop();
                rvRight.smoothScrollBy(0, top);
            }
        } else {
            moveToTop = true;
            manager.scrollToPosition(n);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the list reflects database changes made elsewhere; without a
        // device initView made no lists and closes the activity.
        if (leftAdapter != null) {
            initData();
        }
    }

    private void initData() {
        // If no plan detail row matches, both codes keep their earlier values. A null customer
        // type shows a toast and returns before the lists or adapters change.
        List<PlanDetailBean> listPlanDetailBean = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code")).find(PlanDetailBean.class);
        if (listPlanDetailBean != null && listPlanDetailBean.size() > 0) {
            customer_type_code = listPlanDetailBean.get(0).getCustomer_type_code();
            plan_check_type_code = listPlanDetailBean.get(0).getPlan_check_type_code();
        }

        //检查类型为"11"时取02开头的检查项，否则取01开头的检查项
        if ("11".equals(plan_check_type_code)) {
            //先清空typeCode集合
            if (listDeviceCode.size() > 0) {
                listDeviceCode.clear();
            }
            if (customer_type_code != null) {
                //根据用户类型查询对应得规则
                List<CustomerTypeRuleBean> listType = LitePal.where("CUSTOMER_TYPE_CODE = ?", customer_type_code).find(CustomerTypeRuleBean.class);
                if ((listType != null && listType.size() > 0)) {
                    //将当前规则中对应的设备纳如typeCode集合
                    for (int i = 0; i < listType.size(); i++) {
                        listDeviceCode.add(listType.get(i).getMETER_DEVICE_CODE());
                    }
                }

                //清除原有集合中的数据，防止向其中添加时不断累加
                if (list.size() > 0) {
                    list.clear();
                }

                //根据城规则中查询出来的设备code在检查项目中找出当前规则中所需要的设备检测项目
                for (int i = 0; i < listDeviceCode.size(); i++) {
                    // LIKE "02%" keeps only item codes starting with 02. Items are appended per
                    // device code, so a code listed by two rules adds its items twice.
                    List<CheckItemBean> data = LitePal.where("meter_device_code = ? and code like ?", listDeviceCode.get(i), "02%").find(CheckItemBean.class);
                    //加入list中
                    list.addAll(data);
                }
            } else {
                ToastUtils.showToast(getActivity(),"用户类型为空，请清空缓存后重新登录！");
                return;
            }
        }
        else {
            //先清空typeCode集合
            if (listDeviceCode.size() > 0) {
                listDeviceCode.clear();
            }
            if (customer_type_code != null) {
                //根据用户类型查询对应得规则
                List<CustomerTypeRuleBean> listType = LitePal.where("CUSTOMER_TYPE_CODE = ?", customer_type_code).find(CustomerTypeRuleBean.class);
                if ((listType != null && listType.size() > 0)) {
                    //将当前规则中对应的设备纳如typeCode集合
                    for (int i = 0; i < listType.size(); i++) {
                        listDeviceCode.add(listType.get(i).getMETER_DEVICE_CODE());
                    }
                }

                //清除原有集合中的数据，防止向其中添加时不断累加
                if (list.size() > 0) {
                    list.clear();
                }

                //根据城规则中查询出来的设备code在检查项目中找出当前规则中所需要的设备检测项目
                for (int i = 0; i < listDeviceCode.size(); i++) {
                    // Same steps as the "11" branch but keeps codes starting with 01; a null check
                    // type also takes this branch.
                    List<CheckItemBean> data = LitePal.where("meter_device_code = ? and code like ?", listDeviceCode.get(i), "01%").find(CheckItemBean.class);
                    //加入list中
                    list.addAll(data);
                }
            } else {
                ToastUtils.showToast(getActivity(),"用户类型为空，请清空缓存后重新登录！");
                return;
            }
        }
        //每次进入界面时都要先清除左右两侧的数据
        list_left.clear();
        list_right.clear();
        //筛选数据，分别放到左右两个数据集里面
        for (int i = 0; i < list.size(); i++) {
            // Items with an empty parent code are skipped. A four-character parent code marks a
            // left category. Other items go right only if the code has eight characters and its
            // first six equal the parent code, e.g. code 02010101 with parent 020101. The
            // remaining items appear in neither list.
            if (!TextUtils.isEmpty(list.get(i).getParent_code())) {
                //筛选左侧数据
                if (list.get(i).getParent_code().length() == 4) {
                    list_left.add(list.get(i));
                } else {   //筛选右侧数据
                    if (list.get(i).getCode().length() == 8) {
                        if (list.get(i).getCode().substring(0, 6).equals(list.get(i).getParent_code())) {
                            list_right.add(list.get(i));
                        }
                    }
                }
            }
        }
        // Both adapters hold these same lists, so notifying them after the in-place refill is
        // enough to redraw.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }


    private void initRv() {
        // The adapters are built on the shared lists before any data is loaded and stay empty
        // until onResume runs initData.
        leftAdapter = new LeftAdapter(getActivity(), R.layout.item_left, list_left);
        rvLeft.setAdapter(leftAdapter);

        rightAdapter = new DeviceCheckItemAdapter();
        rvRight.setAdapter(rightAdapter);
        // rightManager below replaces this grid manager, because the last setLayoutManager call
        // wins.
        rvRight.setLayoutManager(new MyGridLayoutManager(getActivity(), 1));
        rightAdapter.setData(list_right, getActivity(), rvRight);
        MyLinearLayoutManager leftManager = new MyLinearLayoutManager(getActivity());
        MyLinearLayoutManager rightManager = new MyLinearLayoutManager(getActivity());
        rvLeft.setLayoutManager(leftManager);
        rvRight.setLayoutManager(rightManager);
        setFooterView(rvRight);
    }

    private void setFooterView(RecyclerView view) {
        // The footer is inflated against rvRight to get its layout params but is not attached, so
        // placing it is left to the adapter.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.footerview, view, false);
        rightAdapter.setFooterView(footView);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
