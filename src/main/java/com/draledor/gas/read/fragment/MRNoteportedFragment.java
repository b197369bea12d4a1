package com.draledor.gas.read.fragment;

/**
 * 未上报：本地已录入、尚未上传的普表抄表记录
 */
public class MRNoteportedFragment extends MReportedFragment {

    public static MRNoteportedFragment getInstance(String title) {
        MRNoteportedFragment sf = new MRNoteportedFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    String[] condition() {
        return new String[]{"readMeterState = ?", "已录入"};
    }
}
