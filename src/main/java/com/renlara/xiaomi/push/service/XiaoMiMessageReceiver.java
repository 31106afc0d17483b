/*
 * Receives Xiaomi push callbacks, keeps the latest message content, topic, alias, account,
 * registration id and accept-time window in instance fields, and turns pass-through messages into
 * local notifications. Command results that report a successful "register" store the id and pass
 * it to registerRequest, which sends the token to the backend together with the SDK configuration
 * and the user's open id. The fields are shared by every callback but are only written here, never
 * read back outside the logging calls.
 */
package com.renlara.xiaomi.push.service;

import android.content.Context;
import android.text.TextUtils;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.bean.SDKConfigData;
import com.qianqi.integrate.helper.SDKHelper;
import com.renlara.sdk.common.network.RequestCallBack;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.xiaomi.push.bean.PushRegisterBean;
import com.renlara.xiaomi.push.register.XiaoSDKMiPush;
import com.renlara.xiaomi.push.request.RegisterTokenRequest;
import com.renlara.xiaomi.push.utils.NotificationUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaoMiMessageReceiver extends PushMessageReceiver {
    /**
     * Cached state filled in from messages and successful command results; onReceiveRegisterResult
     * logs mRegId after its check.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Only the first non-empty source is stored, in the order topic, alias, then user account,
        // so a message carrying both a topic and an alias updates mTopic alone.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        LogUtils.d("onNotificationMessageClicked:" + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        try {
            // The base-class handler runs first; the try block covers it too, so an exception it
            // throws also skips the notification.
            super.onReceivePassThroughMessage(context, message);
            mMessage = message.getContent();
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            } else if (!TextUtils.isEmpty(message.getUserAccount())) {
                mUserAccount = message.getUserAccount();
            }
            int notifyId = message.getNotifyId();
            String title = message.getTitle();
            // A notification needs both content and title; the message's notify id is passed along
            // so the same id can be reused by NotificationUtil.
            if (!TextUtils.isEmpty(mMessage) && !TextUtils.isEmpty(title)) {
                NotificationUtil.showNotification(context, title, mMessage, notifyId, true);
            } else {
                // Empty content with a non-empty title produces neither a notification nor a log
                // line.
                if (TextUtils.isEmpty(title)) {
                    LogUtils.d("onNotificationMessageArrived title is null");
                }
            }
            LogUtils.d("onReceivePassThroughMessage mMessage:" + mMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        LogUtils.d("onCommandResult:" + message.toString());
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null: arguments ["xyz"] give cmdArg1 "xyz" and cmdArg2 null,
        // while a null list gives null for both.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch acts only when the result code is 0; any other code leaves the fields
        // unchanged.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // The token is sent to the backend only from this path; onReceiveRegisterResult
                // stores the id but makes no request.
                registerRequest(context, cmdArg1);
                LogUtils.d(" onCommandResult get mRegId is :" + cmdArg1);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The unset result also writes its argument into mAlias, the same as set-alias.
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The first argument is kept as the start time and the second as the end time;
                // with one argument the end time becomes null.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        LogUtils.d("onReceiveRegisterResult:" + message.toString());
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only a successful "register" updates mRegId; other commands reaching this callback are
        // logged and otherwise ignored.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        LogUtils.d("onReceiveRegisterResult get mRegId is :" + mRegId);
    }

    /**
     * Builds the registration payload from the SDK config and open id, then enqueues an
     * asynchronous request whose callback reports the outcome.
     */
    private void registerRequest(Context context, String token) {
        try {
            SDKConfigData sdkConfigData = QianqiSDK.getData(context);
            PushRegisterBean pushRegisterBean = new PushRegisterBean(XiaoSDKMiPush.getInstance().getOpenId(), sdkConfigData);
            new RegisterTokenRequest(token, pushRegisterBean).enqueue(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    LogUtils.d("token注册成功");
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.d("token注册失败，错误码：" + errorCode + ",错误信息：" + errorMsg);
                    SDKHelper.registerPushFail(errorCode, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
