/*
 * Opens a date picker preset to today and, on confirmation, posts the chosen date on the default
 * EventBus, so only registered subscribers receive it.
 */
package com.draledor.gas.check.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.draledor.gas.check.bean.SelectDateBean;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择，选中后以 SelectDateBean 事件发出（yyyy-MM-dd）
 */
public class SelectDateDialogUtils {
    public static void showDateDialog(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1. The format pads to four and two
                // digits, so month index 0 and day 7 give "-01-07".
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                EventBus.getDefault().post(new SelectDateBean(date));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
