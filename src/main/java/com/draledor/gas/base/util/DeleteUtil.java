/*
 * Deletes files whose names end with a given suffix anywhere under Android/data/<pkgName> on
 * external storage, optionally removing that top folder as well, and returns true only if every
 * attempted delete succeeded.
 */
package com.draledor.gas.base.util;

import android.os.Environment;

import java.io.File;

/**
 * 删除应用外部存储目录（Android/data/包名）下指定后缀的文件，如旧的安装包
 */
public class DeleteUtil {
    public static boolean delete(String pkgName, boolean deleteDir, String suffix) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkgName);
        boolean deleted = deleteFiles(dir, suffix);
        if (deleteDir) {
            // File.delete removes only an empty directory, so this fails while subfolders or files
            // with other suffixes remain.
            deleted &= dir.delete();
        }
        return deleted;
    }

    private static boolean deleteFiles(File dir, String suffix) {
        boolean deleted = true;
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and that counts as
        // success.
        if (files == null) {
            return true;
        }
        for (File file : files) {
            // Subfolders are walked but never removed themselves; only matching files inside them
            // are deleted.
            if (file.isDirectory()) {
                deleted &= deleteFiles(file, suffix);
            } else if (file.getName().endsWith(suffix)) {
                deleted &= file.delete();
            }
        }
        return deleted;
    }
}
