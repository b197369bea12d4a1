/*
 * Applies the bg_state_button drawable after the parent constructor, so it replaces any background
 * set in the layout XML.
 */
package com.draledor.gas.check.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.draledor.gas.R;

/**
 * 按下、不可用时变色的按钮
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_state_button);
    }
}
