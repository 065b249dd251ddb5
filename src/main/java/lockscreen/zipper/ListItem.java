package lockscreen.zipper;

public class ListItem{
    public String title;
    public int position;
    public String url;
    public String subtitle;
    public String summary;

    /**
     * Use this constructor for items with a position; summary is left null.
     */
    public ListItem(String title,int position,String url,String subtitle){
        this.title=title;
        this.position=position;
        this.subtitle=subtitle;
        this.url=url;
    }

    /**
     * Use this constructor for items with a summary; position is left at 0.
     */
    public ListItem(String title,String summary,String url,String subtitle) {

        this.title = title;
        this.subtitle=subtitle;
        this.url=url;
        this.summary=summary;
    }


}
