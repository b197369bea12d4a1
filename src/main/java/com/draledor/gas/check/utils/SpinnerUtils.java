/*
 * Builds spinner item lists from the local LitePal dictionary tables and selects spinner rows by
 * code or by name. The inspection lists may begin with a hint item whose code is "". The
 * meter-reading selectors match codes against a fresh findAll of their table and use the row index
 * as the spinner position.
 */
package com.draledor.gas.check.utils;

import android.text.TextUtils;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.draledor.gas.check.bean.CheckDictionaryBean;
import com.draledor.gas.check.bean.CheckDictionaryBean_address;
import com.draledor.gas.read.bean.DictInfoBean_bcdyy;
import com.draledor.gas.read.bean.DictInfoBean_bjzt;
import com.draledor.gas.read.bean.DictInfoBean_cbqk;
import com.draledor.gas.read.bean.DictInfoBean_cdbz;
import com.draledor.gas.read.bean.DictInfoBean_common;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框数据取自本地字典
 */
public class SpinnerUtils {

    /**
     * 安检字典，首项为"请选择"
     */
    public static List<CheckDictionaryBean> selectSpinnerData(String type) {
        return selectSpinnerData(type, false);
    }

    /**
     * @param noHint true 时不加"请选择"项
     */
    public static List<CheckDictionaryBean> selectSpinnerData(String type, boolean noHint) {
        List<CheckDictionaryBean> list = new ArrayList<>();
        if (!noHint) {
            // The hint has code "", so calling setSpinnerItemSelectedByCode with "" selects it at
            // index 0.
            list.add(newItem("", "请选择"));
        }
        // Rows are filtered by type_code and appended after the hint, in the order LitePal returns
        // them.
        list.addAll(LitePal.where("type_code = ?", type).find(CheckDictionaryBean.class));
        return list;
    }

    /**
     * 表方向
     */
    public static List<CheckDictionaryBean> selectDirectionsSpinner() {
        List<CheckDictionaryBean> list = new ArrayList<>();
        // Fixed codes "0" and "1", not read from the database.
        list.add(newItem("0", "左进右出"));
        list.add(newItem("1", "右进左出"));
        return list;
    }

    /**
     * 区域字典，parent 为上级编码，"root" 为第一级
     */
    public static List<CheckDictionaryBean_address> getSpinnerNormal_address(String parent) {
        // Returns only the direct children of the given code; an empty result means there is no
        // lower level.
        return LitePal.where("parent_code = ?", parent).find(CheckDictionaryBean_address.class);
    }

    public static void setSpinnerItemSelectedByCode(Spinner spinner, String code) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is cast to CheckDictionaryBean, so the adapter must hold that
            // type. TextUtils.equals treats two nulls as equal, and the first match wins.
            if (TextUtils.equals(((CheckDictionaryBean) adapter.getItem(i)).getCode(), code)) {
                spinner.setSelection(i);
                // When nothing matches, the loop ends without changing the current selection.
                return;
            }
        }
    }

    public static void setSpinnerItemSelectedByValue(Spinner spinner, String name) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (TextUtils.equals(((CheckDictionaryBean) adapter.getItem(i)).getName(), name)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    // 抄表情况
    public static void setSpinnerItemSelectedByCode_cbqk(Spinner spinner, String code) {
        selectByCode(spinner, LitePal.findAll(DictInfoBean_cbqk.class), code);
    }

    // 表计状态
    public static void setSpinnerItemSelectedByCode_bjzt(Spinner spinner, String code) {
        selectByCode(spinner, LitePal.findAll(DictInfoBean_bjzt.class), code);
    }

    // 不抄的原因
    public static void setSpinnerItemSelectedByCode_bcdyy(Spinner spinner, String code) {
        selectByCode(spinner, LitePal.findAll(DictInfoBean_bcdyy.class), code);
    }

    // 抄表否
    public static void setSpinnerItemSelectedByCode_cdbz(Spinner spinner, String code) {
        selectByCode(spinner, LitePal.findAll(DictInfoBean_cdbz.class), code);
    }

    /**
     * 下拉框的数据与 LitePal.findAll 的顺序一致
     */
    private static void selectByCode(Spinner spinner, List<? extends DictInfoBean_common> list, String code) {
        // Index i of the findAll list is used as the spinner position. This lines up only when the
        // spinner's adapter was built from the same table, in the same order, with no hint item.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(code, list.get(i).getCode())) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    private static CheckDictionaryBean newItem(String code, String name) {
        CheckDictionaryBean bean = new CheckDictionaryBean();
        bean.setCode(code);
        bean.setName(name);
        return bean;
    }
}
