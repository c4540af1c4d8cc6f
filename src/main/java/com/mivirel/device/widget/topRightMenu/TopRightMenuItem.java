package com.mivirel.device.widget.topRightMenu;

/**
 * A row of the top-right menu: its icon glyph and its text.
 */
public class TopRightMenuItem {

    private final String icon;
    private final String text;

    /**
     * Both strings are set as TextView text when the menu is shown.
     */
    public TopRightMenuItem(String icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
