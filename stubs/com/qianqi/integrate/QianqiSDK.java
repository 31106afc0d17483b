// Stand-in for the QianQi integration SDK (no registry serves it): loads the channel plug-ins named in assets/qianqi_sdk_config.json and routes the game's calls to them.
package com.qianqi.integrate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.qianqi.integrate.bean.CustomerServiceParam;
import com.qianqi.integrate.bean.PayParams;
import com.qianqi.integrate.bean.SDKConfigData;
import com.qianqi.integrate.bean.SocialParams;
import com.qianqi.integrate.bean.SubmitExtraDataParams;
import com.qianqi.integrate.callback.AskPermissionCallBack;
import com.qianqi.integrate.callback.GameBackPressedCallBack;
import com.qianqi.integrate.callback.GameInitCallBack;
import com.qianqi.integrate.callback.GameLoginCallBack;
import com.qianqi.integrate.callback.GameLogoutCallBack;
import com.qianqi.integrate.callback.GamePayCallBack;
import com.qianqi.integrate.callback.GameSwitchCallBack;
import com.qianqi.integrate.callback.OpenCustomerServiceCallback;
import com.qianqi.integrate.callback.OpenEvaluationSystemCallback;
import com.qianqi.integrate.callback.OpenPersonalCenterCallback;
import com.qianqi.integrate.callback.RegisterPushCallBack;
import com.qianqi.integrate.callback.SocialCallBack;
import com.qianqi.integrate.callback.VoiceCallback;
import com.qianqi.integrate.helper.SDKHelper;
import com.qianqi.integrate.manager.SDKListenerManager;
import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.util.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

public class QianqiSDK {
    static final String CONFIG_ASSET = "qianqi_sdk_config.json";
    private static final QianqiState S = QianqiState.getInstance();
    private static final SDKListenerManager L = SDKListenerManager.getInstance();

    /** Reads the config and creates the four plug-ins once. */
    static synchronized QianqiState load(Context context) {
        if (S.config != null) return S;
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            SDKConfigData config = new SDKConfigData(new JSONObject(out.toString("UTF-8")));
            S.user = create(config, "userAdapter");
            S.pay = create(config, "payAdapter");
            S.lifecycle = create(config, "lifecycleAdapter");
            S.push = create(config, "pushAdapter");
            S.config = config;
            LogUtils.i("QianQi SDK loaded: " + config.toJsonString());
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + CONFIG_ASSET, e);
        }
        return S;
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(SDKConfigData config, String key) throws ReflectiveOperationException {
        return (T) Class.forName(config.getValue(key)).getDeclaredConstructor().newInstance();
    }

    private static QianqiState s() {
        return load(Road7CommonLib.getContext());
    }

    public static SDKConfigData getData(Context context) {
        return load(context).config;
    }

    public static SDKConfigData getConfigData() {
        return s().config;
    }

    // Activity lifecycle -> lifecycle plug-in.
    public static void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        load(activity).lifecycle.launchActivityOnCreate(activity, savedInstanceState);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        load(activity).lifecycle.onCreate(activity, savedInstanceState);
    }

    public static void onResume() {
        s().lifecycle.onResume();
    }

    public static void onPause() {
        s().lifecycle.onPause();
    }

    public static void onDestroy() {
        s().lifecycle.onDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        s().lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        s().lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Runtime permissions through the lifecycle plug-in; its answer reaches callBack. */
    public static void requestPermission(Activity activity, int requestCode, String[] permissions, AskPermissionCallBack callBack) {
        L.setAskPermissionCallBack(callBack);
        load(activity).lifecycle.requestPermission(activity, requestCode, permissions);
    }

    public static void backPressed(Activity activity, GameBackPressedCallBack callBack) {
        L.backPressedCallBack = callBack;
        QianqiState s = load(activity);
        if (s.user.getSupportedFuncNames().contains("backPressed")) {
            s.lifecycle.backPressed(activity);
        } else {
            SDKHelper.onBackPressed(0);
        }
    }

    // Account -> user plug-in.
    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        L.initCallBack = callBack;
        QianqiState s = load(activity);
        s.user.init(activity, s.config);
    }

    public static void setLoginCallback(GameLoginCallBack callBack) {
        L.loginCallBack = callBack;
    }

    public static void setSwitchCallback(GameSwitchCallBack callBack) {
        L.switchCallBack = callBack;
    }

    public static void setLogoutCallback(GameLogoutCallBack callBack) {
        L.logoutCallBack = callBack;
    }

    public static void showLogin(Activity activity) {
        showLogin(activity, 0);
    }

    public static void showLogin(Activity activity, int viewStyle) {
        load(activity).user.showLogin(activity, viewStyle);
    }

    public static void autoLogin(Activity activity) {
        load(activity).user.autoLogin(activity);
    }

    public static void switchAccount(Activity activity) {
        load(activity).user.switchAccount(activity, 0);
    }

    public static void logout(Activity activity) {
        load(activity).user.logout(activity);
    }

    public static void openPersonalCenter(Activity activity, String json, OpenPersonalCenterCallback callBack) {
        L.personalCenterCallback = callBack;
        load(activity).user.openPersonalCenter(activity, json);
    }

    public static void openCustomerService(Activity activity, CustomerServiceParam param, OpenCustomerServiceCallback callBack) {
        load(activity).user.openCustomerService(activity, param);
    }

    public static void openEvaluationSystem(Activity activity, String json, OpenEvaluationSystemCallback callBack) {
        load(activity).user.openEvaluationSystem(activity, json);
    }

    public static void gameEvent(Activity activity, SubmitExtraDataParams params, String jsonData) {
        String event = params + " jsonData=" + jsonData;
        S.gameEvents.add(event);
        LogUtils.d("gameEvent " + event);
        load(activity).user.gameEvent(activity, params, jsonData);
    }

    // Payment: the host names the order, so each result finds its callback.
    public static void pay(Activity activity, PayParams params, GamePayCallBack callBack) {
        String transactionId = UUID.randomUUID().toString();
        params.setTransactionId(transactionId);
        L.payCallBacks.put(transactionId, callBack);
        load(activity).pay.pay(activity, params);
    }

    public static void registerPush(Activity activity, String basicInfo, RegisterPushCallBack callBack) {
        L.registerPushCallBack = callBack;
        load(activity).push.registerPush(activity, basicInfo);
    }

    public static void trackEvent(Object bean, Map<String, Object> dimension) {
        S.trackedEvents.add(new Object[]{bean, dimension});
        LogUtils.d("trackEvent " + bean + " " + dimension);
    }

    public static void setFloatVisible(boolean visible) {
        S.floatVisible = visible;
        LogUtils.d("setFloatVisible " + visible);
    }

    /** System share sheet with the title/desc/url text or the photo. */
    public static void socialPlugin(Activity activity, SocialParams params, SocialCallBack callBack) {
        Intent send = new Intent(Intent.ACTION_SEND);
        String text = params.getDesc() == null ? "" : params.getDesc();
        if (!TextUtils.isEmpty(params.getUrl())) text = text.isEmpty() ? params.getUrl() : text + "\n" + params.getUrl();
        send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle()).putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(params.getPhotoPath())) {
            Uri uri = Uri.fromFile(new File(params.getPhotoPath()));
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        try {
            activity.startActivity(Intent.createChooser(send, params.getTitle()));
        } catch (RuntimeException e) {
            LogUtils.e("share failed: " + e);
            callBack.socialFail(-1, String.valueOf(e.getMessage()));
            return;
        }
        callBack.socialSuccess(params.getCode());
    }

    // Voice chat: no plug-in on this channel, so an in-process stand-in answers.
    public static void initVoice(Activity activity, VoiceCallback callBack) {
        VoiceChat.init(activity, callBack);
    }

    public static void voiceLogin(String gameUserId, String uid, String token) {
        VoiceChat.login(gameUserId);
    }

    public static void voiceLogout() {
        VoiceChat.logout();
    }

    public static void joinChatRoom(String chatRoomId) {
        VoiceChat.joinRoom(chatRoomId);
    }

    public static void leaveChatRoom(String chatRoomId) {
        VoiceChat.leaveRoom(chatRoomId);
    }

    public static void startRecordAudioMessage(String receiverId, int chatType, String extra, boolean autoSend, boolean speechToText) {
        VoiceChat.startRecord(receiverId, chatType, extra);
    }

    public static void stopAndSendAudioMessage() {
        VoiceChat.stopAndSend();
    }

    public static void cancelRecordAudio() {
        VoiceChat.cancelRecord();
    }

    public static void downloadVoice(long msgId, String savePath) {
        VoiceChat.download(msgId, savePath);
    }

    public static void startPlayAudio(String path) {
        VoiceChat.play(path);
    }

    public static void stopPlayAudio() {
        VoiceChat.play(null);
    }
}
