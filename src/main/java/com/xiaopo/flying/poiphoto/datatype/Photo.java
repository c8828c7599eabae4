/*
 * Holder for one image path and its added and modified times. Only the path has a getter, which
 * PickActivity uses to load and select the image.
 */
package com.xiaopo.flying.poiphoto.datatype;

/**
 * One image of an album; the dates are MediaStore seconds.
 */
public class Photo {
    private String path;
    private Long dateAdded;
    private Long dateModified;

    public Photo(String path, Long dateAdded, Long dateModified) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
    }

    public String getPath() {
        return path;
    }
}
