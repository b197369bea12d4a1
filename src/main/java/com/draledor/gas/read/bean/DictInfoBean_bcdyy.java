package com.draledor.gas.read.bean;

/**
 * Dictionary rows of one catalog (getDictInfos), stored in their own table.
 */
public class DictInfoBean_bcdyy extends DictInfoBean_common {
}
