/*
 * Screen extending BaseActivity whose network, content and view hooks are all empty.
 */
package com.draledor.gas.check.activity;

import com.draledor.gas.base.activity.BaseActivity;

public class AddMeterAty extends BaseActivity {

    @Override
    public void initNet() {

    }

    @Override
    public void setContent() {

    }

    @Override
    public void initView() {

    }

}
