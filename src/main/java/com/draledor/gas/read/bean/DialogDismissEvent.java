/*
 * Empty event carrying no data; its type alone is the signal.
 */
package com.draledor.gas.read.bean;

//弹窗后台消失
public class DialogDismissEvent {

    public DialogDismissEvent() {

    }

}
