package com.mivirel.device.models.local;

/**
 * A scene shown in the scene lists: its icon and name.
 */
public class SceneModel {

    /**
     * With no constructor, icon is 0 and name null until their setters run.
     */
    private int icon;

    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
