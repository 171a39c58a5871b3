/*
 * Single-method check of whether a named parameter's byte length is acceptable.
 */
package app.net.params;

public interface ParamValidator
{
	boolean check(int byteLength, String paramName);
}
