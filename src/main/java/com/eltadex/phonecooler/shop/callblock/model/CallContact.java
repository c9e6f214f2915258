/*
 * Carries one contact or incoming call for the call-block code. CallBlockSource builds it with the
 * five-argument constructor, adds the call date through setDate, and compares getPhone values to
 * keep one call-log item per number.
 */
package com.eltadex.phonecooler.shop.callblock.model;

import android.graphics.Bitmap;

public class CallContact {

    /**
     * Holds the string id that CallBlockSource passes, a contact id or a phone account id; it is
     * separate from the int id field.
     */
    private String key;
    private String name;
    private String number;
    private String tag;
    private Bitmap image;
    /**
     * CallBlockSource passes false here in both of its loaders; only setBlocked changes it.
     */
    private boolean blocked;
    private int position;
    private int id;
    private String date;

    public void setPosition(int position) {
        this.position = position;
    }

    public CallContact() {
    }

    public CallContact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    /**
     * Leaves tag, position, id and date unset until their setters run.
     */
    public CallContact(String key, String name, String number, Bitmap image, boolean blocked) {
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

    public String getPhone() {
        return number;
    }

    public void setPhone(String number) {
        this.number = number;
    }

    public Bitmap getIcon() {
        return image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
