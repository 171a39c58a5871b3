package compat.menu;

/**
 * Stand-in for the menu view type that the unused RalsaToView implements; its library is not
 * served, and nothing calls it.
 */
public interface MenuView {
}
