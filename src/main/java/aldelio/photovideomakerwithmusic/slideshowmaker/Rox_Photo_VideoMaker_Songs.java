/*
 * Holds a song's display title and file path, set once by the constructor and read through the two
 * getters. The fields are package-visible, so classes in the same package can also change them
 * directly.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

/**
 * One music file: the name shown in the song list and its absolute path.
 */
public class Rox_Photo_VideoMaker_Songs {

    String title;
    String path;

    public Rox_Photo_VideoMaker_Songs(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
