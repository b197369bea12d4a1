/*
 * Declares a class with no fields or methods, carrying no data of its own.
 */
package com.draledor.gas.check.bean;

public class MessageEvent_yinhuan {
}
