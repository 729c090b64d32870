/*
 * Adds up the bytes of a file or, recursively, of every file under a directory, and divides the
 * total by a power of 1024 to give the requested unit.
 */
package com.fenrotix.shuliaotx.utils;

import java.io.File;

/**
 * The size of a file or of a directory's contents.
 */
public class FileSizeUtil {

    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /**
     * The size of path in the unit sizeType: 1 bytes, 2 KB, 3 MB, 4 GB (0 if it does not exist).
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        // File.length is 0 for a path that does not exist, so a missing path gives 0 in every
        // unit.
        long size = getSize(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                // Example: 3145728 bytes with sizeType 3 gives 3.0.
                return size / 1048576.0;
            case SIZETYPE_GB:
                return size / 1073741824.0;
            // Type 1 and any unknown type return plain bytes.
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] files = file.listFiles();
            // listFiles returns null for a directory that cannot be read, and such a directory
            // counts as 0.
            if (files != null) {
                for (File child : files) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.length();
    }
}
