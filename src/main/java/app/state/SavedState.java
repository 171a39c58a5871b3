package app.state;

import android.os.Bundle;

/**
 * State that can be written to and restored from a {@link Bundle}.
 */
public final class SavedState {

	public int getPosition() { throw null; }

	public void setPosition(int position) { throw null; }

	public boolean hasSavedState() { throw null; }

	/**
	 * Takes a Bundle in the form that toBundle produces.
	 */
	public void restoreFromBundle(Bundle state) { throw null; }

	public Bundle toBundle() { throw null; }
}
