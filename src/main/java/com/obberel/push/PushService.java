/*
 * Empty JCommonService subclass; all its service behaviour comes from the JPush superclass.
 */
package com.obberel.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService{
	

}
