package com.moor.imkf.requesturl;

/**
 * Stand-in for the 7moor customer-service SDK's server choice (a cloud chat service, not rebuilt
 * here): it keeps the region chosen.
 */
public class RequestUrl {

    public static final int Tencent_REQUEST = 0;
    public static final int Ali_REQUEST = 1;

    public static int requestBasic = Tencent_REQUEST;

    public static void setRequestBasic(int basic) {
        requestBasic = basic;
    }
}
