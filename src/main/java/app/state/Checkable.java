package app.state;

/**
 * Interface for things that can be checked.
 */
public interface Checkable {

	/**
	 * @return The current checked state
	 */
	boolean isChecked();
}
