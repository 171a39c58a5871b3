package app.ralsato;

import compat.menu.MenuItemData;

/**
 * Base class for menu item data.
 */
public class MenuItemBase extends MenuItemData {

	/**
	 * Protected, so only subclasses create instances; the superclass receives null.
	 */
	protected MenuItemBase() {
		super(null);
	}


}
