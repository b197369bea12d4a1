/*
 * Builds a compound view from an inflated layout holding an icon and two text views. They are
 * filled from the ddt_icon, ddt_textUp and ddt_textDown XML attributes, and later through three
 * setters. The child views are looked up only in the two-argument constructor, so the setters
 * depend on that constructor having run.
 */
package com.draledor.gas.read.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draledor.gas.R;

public class DrawableDoubleTextView extends LinearLayout {

    private int mIconResourceId;
    private Context context;
    private ImageView iv;
    private TextView tvNum;
    private TextView tv_desc;

    public DrawableDoubleTextView(Context context) {
        super(context);
    }

    public DrawableDoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_drawable_double_text, this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable
                .DrawableDoubleTextView);

        //设置图片
        iv = findViewById(R.id.iv);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        // Children are made non-clickable so they do not consume taps, letting clicks reach this
        // layout instead.
        iv.setClickable(false);
        // The id falls back to 0 when ddt_icon is not set in XML.
        mIconResourceId = array.getResourceId(R.styleable.DrawableDoubleTextView_ddt_icon,
                0);
        iv.setImageResource(mIconResourceId);

        //设置title
        tvNum = findViewById(R.id.tv_num);
        tvNum.setClickable(false);
        // getString yields null when ddt_textUp is absent from the XML.
        tvNum.setText(array.getString(R.styleable.DrawableDoubleTextView_ddt_textUp));

        //设置标签描述
        tv_desc = findViewById(R.id.tv_desc);
        tv_desc.setClickable(false);
        tv_desc.setText(array.getString(R.styleable.DrawableDoubleTextView_ddt_textDown));
    }

    public void setImageResource(int resId) {
        iv.setImageResource(resId);
    }

    // 显示数量数值
    public void setTextUp(String str) {
        tvNum.setText(str);
    }

    //显示标签描述
    public void setTextDown(String str) {
        tv_desc.setText(str);
    }

}
