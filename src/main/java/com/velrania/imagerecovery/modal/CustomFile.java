/*
 * Immutable value, set once by its constructor; callers can read back the folder and whether it
 * holds images.
 */
package com.velrania.imagerecovery.modal;

/**
 * A .nomedia file found through MediaStore: its name, its path, the folder that holds it and
 * whether that folder holds images.
 */
public class CustomFile {
    private final String name;
    private final String path;
    private final String directory;
    private final boolean imageFile;

    /**
     * No argument is checked, so a null name, path or folder is kept as given.
     */
    public CustomFile(String name, String path, String directory, boolean imageFile) {
        this.name = name;
        this.path = path;
        this.directory = directory;
        this.imageFile = imageFile;
    }

    public String getDirectory() {
        return directory;
    }

    public boolean isImageFile() {
        return imageFile;
    }
}
