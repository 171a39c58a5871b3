package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's tag and alias operation result.
 */
public class JPushMessage {
    public int sequence;
    public int errorCode;
    public String alias;
    public Set<String> tags;
}
