/*
 * Wraps JPush tag and registration calls around one stored Context. settag replaces the tags field
 * with a new one-element set and submits it with sequence 99, so each call supersedes the earlier
 * tags. deleteTag clears the tags under the same sequence, and getTag queries them with sequence
 * 1.
 */
package com.obberel.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * 设置标签接口，只能设置一个
 * 
 */
public class SetTagClass {
	/**
	 * 上下文
	 */
	public Context context;
	/**
	 * 返回值，一般是成功
	 */
	public String returnData = "成功";
	/**
	 * 内部标签集合
	 */
	public Set<String> tags;

	/**
	 * @param acContext 上下文
	 */
	public SetTagClass(Context acContext) {
		this.context = acContext;
	}
	/**
	 * 删除标签
	 */
	public void deleteTag(){
		JPushInterface.cleanTags(context, 99);
	}
	/**
	 * 获取regid
	 */
	public String getRegId(){
		return JPushInterface.getRegistrationID(context);
	}
	/**
	 * 只做查看操作
	 */
	public void getTag(){
		JPushInterface.getAllTags(context, 1);
	}
	/**
	 * 进行设置
	 */
	public String settag(String Tag){
		tags = new HashSet<>();
		//设置进内存标签
		tags.add(Tag);
		//提交标签
		JPushInterface.setTags(context, 99, tags);
		// The fixed returnData is returned whatever the outcome, since JPush reports the result
		// asynchronously.
		return returnData;
	}
}
