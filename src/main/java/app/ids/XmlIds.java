/*
 * Three consecutive int constants, which javac inlines wherever they are used.
 */
package app.ids;

/***
 * XML identifiers
 */
public final class XmlIds
{
	public static final int file_paths=2131886081;
	public static final int mimetypes=2131886082;
	public static final int network_security_config=2131886083;
}
