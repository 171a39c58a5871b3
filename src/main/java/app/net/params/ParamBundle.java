package app.net.params;

/**
 * The reply of a request: its key, the parsed model, whether it succeeded and the server's
 * message.
 */
public class ParamBundle<K, T>
{
	public boolean		success;
	public boolean		secure;
	public boolean		skip;
	public boolean		cached;
	public boolean		changed;
	public K			key;
	public T			value;
	public String		message;
	public Object		payload;
	public Object		tag;
	
}
