/*
 * Holds one folder name and its list of image paths, set and read through plain accessors.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.gallery;

import java.util.ArrayList;

/**
 * One image folder: its display name and the paths of the images in it.
 */
public class Model_images {

    String str_folder;
    ArrayList<String> al_imagepath;

    public String getStr_folder() {
        return str_folder;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }

    /**
     * Returns the stored list itself, so changes made through it change this model. It is null
     * until set.
     */
    public ArrayList<String> getAl_imagepath() {
        return al_imagepath;
    }

    public void setAl_imagepath(ArrayList<String> al_imagepath) {
        this.al_imagepath = al_imagepath;
    }
}
