/*
 * Holds a group name and a list of its images. The no-argument form starts with an empty name and
 * an empty list, and getImages returns the field's own list for callers to fill.
 */
package com.zenvanix.camera.entiy;

import java.util.ArrayList;

/**
 * A named group of images
 */
public class ImageGroup {

    private String name;
    private ArrayList<ImageBean> images;

    public ImageGroup() {
        this("", new ArrayList<ImageBean>());
    }

    public ImageGroup(String name, ArrayList<ImageBean> images) {
        this.name = name;
        this.images = images;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }
}
