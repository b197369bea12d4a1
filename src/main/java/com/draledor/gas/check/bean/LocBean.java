/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.draledor.gas.check.bean;

public class LocBean {
}
