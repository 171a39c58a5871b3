package compat.menu;

/**
 * Stand-in for the menu item data base class that the unused MenuItemBase extends.
 */
public class MenuItemData {

    protected MenuItemData(Object owner) {
    }
}
