package app.state;

/**
 * A checkable item.
 */
public interface CheckableItem extends Checkable {
}
