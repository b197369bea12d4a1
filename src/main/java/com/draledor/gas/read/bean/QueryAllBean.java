/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

public class QueryAllBean implements Serializable {
}
