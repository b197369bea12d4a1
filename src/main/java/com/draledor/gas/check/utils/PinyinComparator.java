package com.draledor.gas.check.utils;

import com.draledor.gas.check.bean.MobileBean;

import java.util.Comparator;

/**
 * 用来实现，按首字母排序
 */
public class PinyinComparator implements Comparator<MobileBean> {

    public int compare(MobileBean o1, MobileBean o2) {

        // Equal letters give 0. Otherwise "@" always sorts first and "#" always sorts last; if o1
        // is "@" and o2 is "#", this gives -1.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")||o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#")||o2.getLetters().equals("@")) {
            return 1;
        } else {
            // Other letters use plain string order, which is case-sensitive.
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
