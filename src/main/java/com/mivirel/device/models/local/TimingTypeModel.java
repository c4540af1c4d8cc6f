package com.mivirel.device.models.local;

/**
 * A weekday row of the repeat picker: type 1 (Monday) to 7 (Sunday).
 */
public class TimingTypeModel {
    private String name;
    private int type;
    /**
     * isSelected is an int, not a boolean, so a check must compare it with a value rather than
     * test it directly.
     */
    private int isSelected;

    public TimingTypeModel(String name, int type, int isSelected) {
        this.name = name;
        this.type = type;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
