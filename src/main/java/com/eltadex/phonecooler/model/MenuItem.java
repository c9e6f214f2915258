/*
 * Holds a pair of resource ids, a title string and an icon drawable, that MenuAdapter turns into
 * one drawer row.
 */
package com.eltadex.phonecooler.model;

public class MenuItem {

    private int titleRes;
    private int iconRes;

    public MenuItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
