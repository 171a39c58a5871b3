/*
 * Deprecated enum of five named regions with no fields or methods.
 */
package app.push.region;

@Deprecated
public enum Region {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    China, Global, Europe, Russia, India
}
