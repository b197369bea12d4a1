/*
 * Declares an empty serializable type with no fields or methods of its own.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;

public class UploadCheckDetailBean implements Serializable {
}
