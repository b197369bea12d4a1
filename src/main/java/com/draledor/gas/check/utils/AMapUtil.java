/*
 * Declares an empty class with no fields or methods.
 */
package com.draledor.gas.check.utils;

public class AMapUtil {

}
