package app.net.params;

/**
 * Mutable holder that carries one parameter together with its flags.
 */
public class ParamBundle<K, T>
{
	public boolean		required;
	public boolean		secure;
	public boolean		skip;
	public boolean		cached;
	public boolean		changed;
	public K			key;
	public T			value;
	public String		name;
	public Object		payload;
	public Object		tag;
	
}
