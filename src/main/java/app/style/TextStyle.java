package app.style;

/**
 * The chip's text style. ChipDrawable only names it in its unused setter and getter.
 */
public class TextStyle {
}
