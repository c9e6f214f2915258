/*
 * One media folder for the picker: its bucket display name and the paths of its images, filled in
 * by PhotosFolderActivity.
 */
package com.eltadex.phonecooler.shop.privatephoto.model;

import java.util.ArrayList;

public class PhotoFolder {
    String name;
    ArrayList<String> paths;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }
}
