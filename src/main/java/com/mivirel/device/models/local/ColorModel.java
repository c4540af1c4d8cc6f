package com.mivirel.device.models.local;

/**
 * A tile colour the user can pick: its colour resource and its name.
 */
public class ColorModel {
    private int color;
    private String name;
    /**
     * The constructor leaves select false, so a new colour starts unselected until
     * setSelect(true).
     */
    private boolean select;

    public ColorModel(int color, String name) {
        this.color = color;
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
