package app.stack;

/**
 * StackMarker, 栈压入标记
 *
 */
@SuppressWarnings("DefaultFileTemplate")
public interface StackMarker {
}
