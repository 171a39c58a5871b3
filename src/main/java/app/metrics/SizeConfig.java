/*
 * Holds an int minimum width and an int minimum height as getter and setter pairs, plus a
 * no-argument reset().
 */
package app.metrics;

public class SizeConfig {

	public int getMinWidth() { throw null; }

	public void setMinWidth(final int minWidth) { throw null; }

	public int getMinHeight() { throw null; }

	public void setMinHeight(final int minHeight) { throw null; }

	public void reset() { throw null; }
}
