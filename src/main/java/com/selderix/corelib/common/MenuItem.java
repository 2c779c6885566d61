package com.selderix.corelib.common;

/**
 * Menu item: the id is kept as given, so callers may compare it with ==.
 */
public class MenuItem {

    private String id;
    private int drawableId;
    private String text;
    private boolean enable;

    public MenuItem(String id, int drawableId, String text) {
        this(id, drawableId, text, true);
    }

    public MenuItem(String id, int drawableId, String text, boolean enable) {
        this.id = id;
        this.drawableId = drawableId;
        this.text = text;
        this.enable = enable;
    }

    public String getId() {
        return id;
    }

    /**
     * @return 0 or below: no icon.
     */
    public int getDrawableId() {
        return drawableId;
    }

    public String getText() {
        return text;
    }

    public boolean isEnable() {
        return enable;
    }
}
