/*
 * Pairs a list of selected LocalMedia items with the GridImageAdapter that shows them, so both
 * travel as one object; each field stays null until its setter runs.
 */
package com.draledor.gas.check.bean;

import com.draledor.gas.base.adapter.GridImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class ImgInitBean {

    private ArrayList<LocalMedia> result;
    private GridImageAdapter mAdapter;

    public ArrayList<LocalMedia> getResult() {
        return result;
    }

    public void setResult(ArrayList<LocalMedia> result) {
        this.result = result;
    }

    public GridImageAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(GridImageAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }
}
