/*
 * Holds one language entry: its code, display name, flag drawable resource and a mutable select
 * flag that the list adapter reads and sets to mark the chosen row.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.language;

public class LanguageModel_new {

    public String lan_code, lan_name;
    public boolean select;
    public int drawRes;

    public LanguageModel_new(String lan_code, String lan_name, boolean select, int drawRes) {

        this.lan_code = lan_code;
        this.lan_name = lan_name;
        this.select = select;
        this.drawRes = drawRes;
    }


    public void setSelect(boolean select) {
        this.select = select;
    }


}
