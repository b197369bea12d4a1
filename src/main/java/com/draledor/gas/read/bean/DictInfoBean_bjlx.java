package com.draledor.gas.read.bean;

/**
 * Dictionary rows of one catalog (getDictInfos), stored in their own table.
 */
public class DictInfoBean_bjlx extends DictInfoBean_common {
}
