package com.eltadex.phonecooler.shop.callblock.model;

import android.graphics.Bitmap;

public class CallBlockItem {

    private String key;
    private String name;
    private String number;
    private String tag;
    private Bitmap image;
    private boolean blocked;
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public CallBlockItem() {
    }

    public CallBlockItem(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public CallBlockItem(String key, String name, String number, Bitmap image, boolean blocked) {
        this.key = key;
        this.name = name;
        this.number = number;
        this.image = image;
        this.blocked = blocked;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Bitmap getImage() {
        return image;
    }

}
