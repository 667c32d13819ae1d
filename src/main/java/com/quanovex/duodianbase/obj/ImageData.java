/*
 * Describes one picked picture by id, file path and name, all fixed at construction.
 */
package com.quanovex.duodianbase.obj;

/**
 * A picture the user picked (feedback or share): its list id, file path and name.
 */
public class ImageData {
    private long id;
    private String path;
    private String name;

    public ImageData(long id, String path, String name) {
        this.id = id;
        this.path = path;
        this.name = name;
    }

    /**
     * Used when there is no list id; id then stays at the long default 0, so getId returns 0.
     */
    public ImageData(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
