/*
 * Splits path strings with java.io.File; neither method touches the disk.
 */
package com.velrania.imagerecovery.utill;

import java.io.File;

public class FileUtilsCustom {
    /** The last part of the path. */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** The folder that holds the path. */
    public static String getFileParent(String path) {
        // Null for a bare name such as "a.png".
        return new File(path).getParent();
    }
}
