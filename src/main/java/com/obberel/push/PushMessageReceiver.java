/*
 * Receives JPush callbacks and turns push payloads that carry call data into activity launches.
 * Each message-bearing callback parses a JSON envelope into JpushModel and branches on its
 * bizCode. For call codes it parses bizInfo into JPushDateModel, requires five fields to be
 * non-null, and starts an activity with them as string extras. Custom messages with code "1" go to
 * the mainactivity action. Notifications with code "1" (on arrival or open) and code "40" (on open
 * only) go to the rtcactivity action. On arrival, codes "3" to "6" post "close" on the default
 * EventBus instead. The remaining callbacks only log or defer to the superclass.
 */
package com.obberel.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends JPushMessageReceiver {
	/**
	 * Shared log tag, used by every log call here except one, which passes the same literal
	 * directly.
	 */
	public static final String TAG = "devil";

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		Log.e(TAG, "[onMessage] " + customMessage);
		Log.i("devil", "onMessage:-----" + customMessage);
		if (customMessage != null) {
			// The field message holds the JSON body; a null body ends handling without any log beyond
			// the two above.
			String message = customMessage.message;
			if (message != null) {
				// fastjson throws on malformed JSON and nothing in this method catches it, so a
				// bad payload ends the callback with an exception rather than a log.
				JpushModel modelJpushModel = JSON.parseObject(message,
						JpushModel.class);
				if (modelJpushModel != null) {
					if (modelJpushModel.bizCode != null
							&& modelJpushModel.bizCode.equals("1")) {
						String bizInfo = modelJpushModel.bizInfo;
						if (bizInfo != null) {
							JPushDateModel dateModel = JSON.parseObject(
									bizInfo, JPushDateModel.class);
							// The five checks stop at the first missing field, and each one
							// returns without building an intent. A null dateModel is caught by
							// the first check. For example, a bizInfo with every field except
							// expectEndTime logs expectEndTime=null and launches nothing.
							if (dateModel == null || dateModel.uidSig == null) {
								Log.e(TAG, "uidsig=null");
								return;
							}
							if (dateModel.criminalId == null) {
								Log.e(TAG, "criminalId=null");
								return;
							}
							if (dateModel.roomId == null) {
								Log.e(TAG, "uidsig=null");
								return;
							}
							if (dateModel.roomNo == null) {
								Log.e(TAG, "uidsig=null");
								return;
							}
							if (dateModel.expectEndTime == null) {
								Log.e(TAG, "expectEndTime=null");
								return;
							}
							// Implicit intent resolved by its action and the default category; if
							// no activity declares this action, startActivity throws
							// ActivityNotFoundException, which is not caught here.
							Intent intent = new Intent();
							intent.setAction("com.obberel.qqtel.mainactivity");
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							// Appending "" turns every field into a String, so the receiving side
							// reads all five extras with getStringExtra. room_id carries roomNo,
							// while r_id carries roomId.
							intent.putExtra("room_id", dateModel.roomNo + "");
							intent.putExtra("r_id", dateModel.roomId + "");
							intent.putExtra("c_id", dateModel.criminalId + "");
							intent.putExtra("uid_sig", dateModel.uidSig + "");
							intent.putExtra("time", dateModel.expectEndTime + "");
							// A receiver's Context is not an Activity, and starting an activity
							// from it without NEW_TASK throws.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
				}
			}
		}
	}

	@Override
	public void onNotifyMessageOpened(Context context,
			NotificationMessage message) {
		// message is used without a null check, and notificationExtras holds the JSON extras of the notification.
		JpushModel modelJpushModel = JSON.parseObject(message.notificationExtras,
				JpushModel.class);
		if (modelJpushModel != null) {
			if (modelJpushModel.bizCode != null) {
				// When the user opens a notification, codes "1" and "40" both lead to the
				// rtcactivity action; any other code does nothing here.
				if (modelJpushModel.bizCode.equals("1") || modelJpushModel.bizCode
						.equals("40")) {
					String bizInfo = modelJpushModel.bizInfo;
					if (bizInfo != null) {
						JPushDateModel dateModel = JSON.parseObject(
								bizInfo, JPushDateModel.class);
						if (dateModel == null || dateModel.uidSig == null) {
							Log.e(TAG, "uidsig=null");
							return;
						}
						if (dateModel.criminalId == null) {
							Log.e(TAG, "criminalId=null");
							return;
						}
						if (dateModel.roomId == null) {
							Log.e(TAG, "uidsig=null");
							return;
						}
						if (dateModel.roomNo == null) {
							Log.e(TAG, "uidsig=null");
							return;
						}
						if (dateModel.expectEndTime == null) {
							Log.e(TAG, "expectEndTime=null");
							return;
						}
						Intent intent = new Intent();
						intent.setAction("com.obberel.qqtel.rtcactivity");
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.putExtra("room_id", dateModel.roomNo + "");
						intent.putExtra("r_id", dateModel.roomId + "");
						intent.putExtra("c_id", dateModel.criminalId + "");
						intent.putExtra("uid_sig", dateModel.uidSig + "");
						intent.putExtra("time", dateModel.expectEndTime + "");
						// Only code "40" adds the type extra, so the launched activity sees type
						// "1" for it and no type extra at all for code "1".
						if(modelJpushModel.bizCode.equals("40")){
							intent.putExtra("type", "1");
						}
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}

				}
			}
		}
	}

	private void processCustomMessage(Context context, CustomMessage message) {
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
		// Each branch below only logs, and any extra other than the three named values falls to
		// the last branch.
		String nActionExtra = intent.getExtras().getString(
				"cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

		// 根据不同 Action 携带的 extra 字段来分配不同的动作。
		if (nActionExtra == null) {
			Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
			return;
		}
		if (nActionExtra.equals("my_extra1")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
		} else if (nActionExtra.equals("my_extra2")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
		} else if (nActionExtra.equals("my_extra3")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
		} else {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
		}
	}

	@Override
	public void onNotifyMessageArrived(Context context,
			NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageArrived] " + message);
		// Runs on arrival, before any tap, so code "1" starts the rtcactivity action without user
		// action. Codes "3" to "6" post the String "close" on the default EventBus, where it
		// reaches subscribers of String events. For example, code "40" matches neither branch here
		// and is only logged.
		JpushModel modelJpushModel = JSON.parseObject(message.notificationExtras,
				JpushModel.class);
		if (modelJpushModel != null) {
			String bizCode = modelJpushModel.bizCode;
			if (bizCode != null) {
				if (modelJpushModel.bizCode.equals("3") ||modelJpushModel.bizCode.equals("4")
						|| modelJpushModel.bizCode.equals("5")
						|| modelJpushModel.bizCode.equals("6")) {
					EventBus.getDefault().post("close");
				} else {
					if (modelJpushModel.bizCode.equals("1")) {
						String bizInfo = modelJpushModel.bizInfo;
						if (bizInfo != null) {
							JPushDateModel dateModel = JSON.parseObject(
									bizInfo, JPushDateModel.class);
							if (dateModel == null || dateModel.uidSig == null) {
								Log.e(TAG, "uidsig=null");
								return;
							}
							if (dateModel.criminalId == null) {
								Log.e(TAG, "criminalId=null");
								return;
							}
							if (dateModel.roomId == null) {
								Log.e(TAG, "uidsig=null");
								return;
							}
							if (dateModel.roomNo == null) {
								Log.e(TAG, "uidsig=null");
								return;
							}
							if (dateModel.expectEndTime == null) {
								Log.e(TAG, "expectEndTime=null");
								return;
							}
							Intent intent = new Intent();
							intent.setAction("com.obberel.qqtel.rtcactivity");
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.putExtra("room_id", dateModel.roomNo + "");
							intent.putExtra("r_id", dateModel.roomId + "");
							intent.putExtra("c_id", dateModel.criminalId + "");
							intent.putExtra("uid_sig", dateModel.uidSig + "");
							intent.putExtra("time", dateModel.expectEndTime + "");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}

					}
				}
			}
		}
		// Reached when nothing returned early, including a null model or an unmatched code; the
		// returns taken in the field checks skip this log.
		Log.e(TAG, "[onNotifyMessageArrived] " + modelJpushModel);
	}

	@Override
	public void onNotifyMessageDismiss(Context context,
			NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageDismiss] " + message);
	}

	@Override
	public void onRegister(Context context, String registrationId) {
		Log.e(TAG, "[onRegister] " + registrationId);
	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		Log.e(TAG, "[onConnected] " + isConnected);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		Log.e(TAG, "[onCommandResult] " + cmdMessage);

	}

	@Override
	public void onTagOperatorResult(Context context,
			JPushMessage jPushMessage) {
		// Results of tag calls, such as those SetTagClass makes with sequence 99 or 1, are left to
		// the superclass.
		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context,
			JPushMessage jPushMessage) {
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context,
			JPushMessage jPushMessage) {
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context,
			JPushMessage jPushMessage) {
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}

	@Override
	public void onNotificationSettingsCheck(Context context,
			boolean isOn, int source) {
		// The superclass runs first, and only then is the enabled state and its source logged.
		super.onNotificationSettingsCheck(context, isOn, source);
		Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
	}

}
