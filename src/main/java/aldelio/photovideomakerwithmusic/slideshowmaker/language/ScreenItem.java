/*
 * Holds the title, description and image resource of one intro page. IntroViewPagerAdapter reads
 * these through the getters when it builds each page, and the setters replace the held values.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.language;

public class ScreenItem  {


    String Title, Description;

    public void setTitle(String title) {
        Title = title;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setScreenImg(int screenImg) {
        ScreenImg = screenImg;
    }

    int ScreenImg;



    public ScreenItem(String title, String description, int screenImg) {
        Title = title;
        Description = description;
        ScreenImg = screenImg;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public int getScreenImg() {
        return ScreenImg;
    }



}
