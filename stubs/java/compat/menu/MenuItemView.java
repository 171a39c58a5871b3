package compat.menu;

/**
 * Stand-in for the menu item view type that the unused RalsaToView names.
 */
public class MenuItemView {
}
