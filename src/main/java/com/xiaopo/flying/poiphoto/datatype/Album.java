/*
 * Plain holder for one album's id, display name and cover path, filled through setters.
 * PickActivity lists these and passes the id back to load that album's photos.
 */
package com.xiaopo.flying.poiphoto.datatype;

/**
 * One MediaStore bucket: its id, display name and the path of its cover image.
 */
public class Album {
    private String id;
    private String name;
    private String coverPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
