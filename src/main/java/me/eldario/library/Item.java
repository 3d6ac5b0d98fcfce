package me.eldario.library;

/**
 * One entry of a BottomDialog list: an id and the title shown for it.
 */
public class Item {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
