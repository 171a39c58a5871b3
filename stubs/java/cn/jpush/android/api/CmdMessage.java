package cn.jpush.android.api;

/**
 * Stand-in for JPush's command result.
 */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
