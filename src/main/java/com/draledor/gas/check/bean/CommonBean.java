package com.draledor.gas.check.bean;

/**
 * Data of replies whose content the app does not read (login check, log out, uploads).
 */
public class CommonBean {
}
