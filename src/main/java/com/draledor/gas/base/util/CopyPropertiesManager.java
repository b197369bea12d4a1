/*
 * Copies, by reflection, the values of fields that have the same name and type from one object
 * into another.
 */
package com.draledor.gas.base.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 同名同类型字段的值从 src 复制到 dest
 */
public class CopyPropertiesManager {
    /**
     * Visits only the instance fields declared on src's own class and looks up the same name only
     * on dest's own class, because getDeclaredFields and getDeclaredField ignore inherited fields;
     * names without a match are skipped.
     */
    public static void copyProperties(Object src, Object dest) throws Exception {
        for (Field srcField : src.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(srcField.getModifiers())) {
                continue;
            }
            Field destField;
            try {
                destField = dest.getClass().getDeclaredField(srcField.getName());
            } catch (NoSuchFieldException e) {
                continue;
            }
            // Types must be identical: an int field does not receive an Integer and a subclass
            // type does not match. Static and final targets are left alone.
            if (destField.getType() != srcField.getType() || Modifier.isStatic(destField.getModifiers())
                    || Modifier.isFinal(destField.getModifiers())) {
                continue;
            }
            srcField.setAccessible(true);
            destField.setAccessible(true);
            // Values are copied by reference, so mutable fields such as lists end up shared by
            // both objects; reflection failures propagate as the declared Exception.
            destField.set(dest, srcField.get(src));
        }
    }
}
