package lockscreen.zipper;

public class ListItem{
    public String title;
    public int iconId;
    public String url;
    public String subtitle;
    public String iconUrl;

    /**
     * Use this constructor for items with a drawable icon; iconUrl is left null.
     */
    public ListItem(String title,int iconId,String url,String subtitle){
        this.title=title;
        this.iconId=iconId;
        this.subtitle=subtitle;
        this.url=url;
    }

    /**
     * Use this constructor for items with an icon URL; iconId is left at 0.
     */
    public ListItem(String title,String iconUrl,String url,String subtitle) {

        this.title = title;
        this.subtitle=subtitle;
        this.url=url;
        this.iconUrl=iconUrl;
    }


}
