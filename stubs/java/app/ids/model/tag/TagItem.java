package app.ids.model.tag;

/**
 * Stand-in for the 7moor SDK's tag: a name and whether it is chosen.
 */
public class TagItem {
    public String name;
    public boolean isSelected;

    public TagItem(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
