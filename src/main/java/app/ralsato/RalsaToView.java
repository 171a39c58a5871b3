/*
 * Implements MenuView with accessors for the item icon and its tint, the item width, height and
 * count, the text tint, and the selected item. The title and item layout are taken as resource
 * ids. setItemData takes a MenuItemView, the same type that getSelectedItem returns.
 */
package app.ralsato;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import compat.menu.MenuItemView;
import compat.menu.MenuView;

public class RalsaToView implements MenuView {

	public int getItemCount() { throw null; }

	public Drawable getItemIcon() { throw null; }

	/**
	 * Takes a resource id, while setIcon below takes the Drawable itself.
	 */
	public void setIconRes(int resId) { throw null; }

	public int getItemHeight() { throw null; }

	public int getItemWidth() { throw null; }

	public ColorStateList getIconTintList() { throw null; }

	public void setIcon(Drawable icon) { throw null; }

	public void setIconTint(ColorStateList tint) { throw null; }

	public MenuItemView getSelectedItem() { throw null; }

	public void setItemData(MenuItemView itemView) { throw null; }

	public void setItemLayout(int layoutRes) { throw null; }

	public void setTitleRes(int resId) { throw null; }

	public void setTextTint(ColorStateList textTint) { throw null; }

	public ColorStateList getTextTintList() { throw null; }

}
