/*
 * Serializable so a list of these can travel as an intent extra, which ProcessActivity reads back.
 * path is public and read directly.
 */
package com.zenvanix.camera.entiy;

import java.io.Serializable;

/**
 * One device image: its file path and when it was taken
 */
public class ImageBean implements Serializable {

    public String path;
    private long dateTaken;

    public void setPath(String path) {
        this.path = path;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }
}
