/*
 * Bridges the LayaAir JavaScript runtime and the native Android side through static methods only.
 * Calls toward JS post a Runnable to the main-looper Handler, which builds a script string
 * invoking a NativeChannel function and passes it to ConchJNI.RunJS. Calls from JS drive QianqiSDK
 * login, payment, sharing, voice chat and event reporting, and also the splash dialog, permission
 * checks, screenshot saving and log upload. All of them read the static mMainActivity and several
 * MainActivity statics (loginResult, layaLoadFinished, mSplashDialog), so the activity must be
 * assigned before JS calls in. LayaLoadFinish pushes the initial state once the page has loaded.
 */
package demo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.thinkingdata.analytics.TDAnalytics;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.bean.CustomerServiceParam;
import com.qianqi.integrate.bean.PayParams;
import com.qianqi.integrate.bean.RoleParams;
import com.qianqi.integrate.bean.SocialParams;
import com.qianqi.integrate.bean.SubmitExtraDataParams;
import com.qianqi.integrate.callback.GamePayCallBack;
import com.qianqi.integrate.callback.OpenCustomerServiceCallback;
import com.qianqi.integrate.callback.OpenEvaluationSystemCallback;
import com.qianqi.integrate.callback.OpenPersonalCenterCallback;
import com.qianqi.integrate.callback.RegisterPushCallBack;
import com.qianqi.integrate.callback.SocialCallBack;
import com.qianqi.integrate.util.JsonUtil;
import com.qianqi.sdk.ParsePayParams;
import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.ProcessBean;
import com.renlara.sqh5.R;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.InitMultipleUploadListener;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.config.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

    /**
     * Null until assigned from outside; almost every method below dereferences it without a check,
     * including the Runnables that run later on the main thread.
     */
    public static MainActivity mMainActivity = null;
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread in the order it was
     * posted; the initial pushes in LayaLoadFinish therefore reach JS in the order listed there.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Last non-empty role JSON passed to postGameEvent, reused when a later call passes an empty
     * string; trackEvent and postTDAnalyticsEvent take a parameter of the same name that hides
     * this field.
     */
    public static String roleInfo = "";         //角色信息

    // 首页加载完成
    static public void LayaLoadFinish() {
        // Set before the pushes below so the flag is already true when they run; reload clears it
        // again, so the next page load has to call this method to restore it.
        MainActivity.layaLoadFinished = true;
        // Sends either the stored login result or the -1 placeholder object built in nativeCallJs,
        // so JS always gets one login payload after load.
        nativeCallJs();//登录回调，账户信息
        nativeCallJs_packageInfo();//包信息
        // The status bar height is passed for both the top and bottom value;
        // callJS_getNoSafeAreaHeight caps each at 80 before posting.
        callJS_getNoSafeAreaHeight(MainActivity.statusBarHeight, MainActivity.statusBarHeight, MainActivity.sreenRotation);//安全区域通知
        nativeCallJs_language();//多语言
        nativeCallJs_sourceId();//渠道sourceId
        nativeCallJs_ADId();//广告ID
    }

    /**
     * Pushes the default locale in Locale.toString form, language and country joined by an
     * underscore, for example "en_US" or "zh_CN".
     */
    private static void nativeCallJs_language(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                //该方法返回与我们此设备的Preferences中指定的语言环境匹配的最佳区域设置。
                Locale locale = Locale.getDefault();
                String language = locale.toString();
                Log.i("TAG_Wartune", "当前系统语言:" + language);

                // Wrapped in escaped double quotes, so the script becomes
                // NativeChannel.nativeCallJs_language("en_US") and JS receives a string.
                ConchJNI.RunJS("NativeChannel.nativeCallJs_language(\"" + language + "\")");
            }
        });
    }

    // 场景动画播放完成
    static public void loginSceneEnterOver(){
        // Sets the flag directly on the calling thread rather than through m_Handler, unlike the
        // splash setters further down.
        MainActivity.mSplashDialog.loginSceneEnterOver = true;
    }

    static public void nativeCallJs_sourceId() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The source id from the QianqiSDK config data is inserted between double quotes,
                // so JS receives it as a string.
                ConchJNI.RunJS("NativeChannel.nativeCallJs_sourceId(\"" + QianqiSDK.getConfigData().getSourceId() + "\")");
            }
        });
    }

    static public void nativeCallJs_ADId() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The value of the "ADId" property from the LayaAir config is inserted between
                // double quotes, as a string.
                ConchJNI.RunJS("NativeChannel.nativeCallJs_ADId(\"" + config.GetInstance().getProperty("ADId") + "\")");
            }
        });
    }

    static public void nativeCallJs_packageInfo() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Package name and version name go in as quoted strings and the version code as a
                // bare number, for example nativeCallJs_packageInfo("a.b", "1.2.0", 12).
                ConchJNI.RunJS("NativeChannel.nativeCallJs_packageInfo(\"" + mMainActivity.getPackageName() + "\", \"" + Utils.getPackageVersionName(mMainActivity) + "\", " + Utils.getPackageVersionCode(mMainActivity) + ")");
            }
        });
    }


    //-=============================================================================
    //                           调用Js的接口
    //-=============================================================================

    static public void nativeCallJs_loginState(final int loginState) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The int is inserted unquoted, so JS receives a number.
                ConchJNI.RunJS("NativeChannel.nativeCallJs_loginState(" + loginState + ")");
            }
        });
    }

    /**
     * 调用JS的登录回调
     */
    static public void nativeCallJs() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // loginResult is concatenated raw, so it is treated as a JSON object literal; the
                // else branch builds an object with appId, packageId, channelId, userId and token
                // all set to -1 for the not-logged-in case.
                if(MainActivity.loginResult != null)
                    ConchJNI.RunJS("NativeChannel.nativeCallJs(" + MainActivity.loginResult + ")");
                else{
                    ConchJNI.RunJS("NativeChannel.nativeCallJs(" + JsonUtil.getLoginJson().setValue("appId",-1).setValue("packageId",-1).setValue("channelId",-1).setValue("userId",-1).setValue("token", -1).toString() + ")");
                }
            }
        });
    }

    /**
     * 显示弹窗
     * @param tips
     * @param islogin
     */
    static public void callJS_showAlert(final String tips, final int islogin){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and
                // newlines in tips, so any text produces a valid JS string literal; islogin
                // follows as a number.
                ConchJNI.RunJS("NativeChannel.showAlert(" + JSONObject.quote(tips) + ", " + islogin + ")");
            }
        });
    }

    static public void callJS_getPhotoURI(final String uri){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // uri is inserted bare, so the string has to be a valid JS expression by itself,
                // such as an already-quoted literal.
                ConchJNI.RunJS("NativeChannel.getPhotoURI(" + uri + ")");
            }
        });
    }

    static public void callJS_switchAccount(final Boolean isLoginAfterRestart) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG_Wartune", "切换账号回调, isLoginAfterRestart:" + isLoginAfterRestart);
                // Concatenating the Boolean gives the JS literal true or false, and null gives
                // null.
                ConchJNI.RunJS("NativeChannel.switchAccount(" + isLoginAfterRestart + ")");
            }
        });
    }

    static public void callJS_showMsg(final String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // msg is placed between double quotes as is and read as a JS string literal.
                ConchJNI.RunJS("NativeChannel.showMsg(\"" + msg + "\")");
            }
        });
    }

    static public void callJS_voiceLoginSuccess() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("NativeChannel.voiceLoginSuccess()");
            }
        });
    }

    /**
     * 录音后自动上传服务器，是否上传成功以此为准
     * @param requestID 语音requestId
     * @param errorcode 语音发送回调错误码
     * @param strText 语音识别为文字后的内容
     * @param strAudioPath 语音文件路径
     * @param audioTime 语音时长
     * @param sendTime 语音发送时间
     * @param isForbidRoom 是否禁言
     * @param reasonType 禁言类型
     * @param forbidEndTime 禁言结束时间
     */
    static public void callJS_onSendAudioMessageCallBack(final String requestID, final int errorcode, final String strText, final String strAudioPath, final int audioTime, final int sendTime, final Boolean isForbidRoom, final int reasonType,final Long forbidEndTime) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Every argument is concatenated bare, so the String arguments must already be JS
                // literals (quoted) for the script to parse; a null Boolean or Long becomes the JS
                // literal null.
                ConchJNI.RunJS("NativeChannel.onSendAudioMessageCallBack(" + requestID + ", " + errorcode + ", " + strText + ", " + strAudioPath + ", " + audioTime + ", " + sendTime + ", " + isForbidRoom + ", " + reasonType + ", " + forbidEndTime + ")");
            }
        });
    }

    static public void callJS_receiveVoiceMsg(final int chatType, final String receiveId, final String senderId, final String msgId, final int msgType, final int createTime, final int distance, final String savePath, final int isRead, final String mParam) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Same bare concatenation as above: receiveId, senderId, msgId, savePath and
                // mParam must arrive as ready JS literals.
                ConchJNI.RunJS("NativeChannel.receiveVoiceMsg(" + chatType + ", " + receiveId + ", " + senderId + ", " + msgId + ", " + msgType + ", " + createTime + ", " + distance + ", " + savePath + ", " + isRead + ", " + mParam + ")");
            }
        });
    }


    static public void onDownLoadAudioMessageCallBack(final String msgId, final String savePath) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // msgId and savePath are also inserted bare, so both must already be JS literals.
                ConchJNI.RunJS("NativeChannel.onDownLoadAudioMessageCallBack(" + msgId + ", " + savePath + ")");
            }
        });
    }

    /**
     * 屏幕安全区域通知，告诉js顶部和底部黑边的高度，方便页面上控制ui元素
     * @param _height1
     * @param _height2
     */
    static public void callJS_getNoSafeAreaHeight(int _height1,int _height2, int rotation) {
        // Logs the raw values before clamping, so the log can show heights above 80.
        Log.i("TAG_Wartune","非安全区域栏的高度height1：" + _height1 +" 非安全区域栏的高度height2："+ _height2 + " 屏幕旋转角度rotation:" + rotation);
        // Caps each height at 80 pixels: a 120 status bar becomes 80, while 40 stays 40; the
        // results are final so the posted Runnable can capture them.
        final int height1 = Math.min(_height1,80);
        final int height2 = Math.min(_height2,80);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("NativeChannel.getNoSafeAreaHeight("+ height1 + "," + height2 + "," + rotation + ")");
            }
        });
    }

    /**
     * 通过Js文件发送，Android通过该接口返回
     * @param ping
     */
    static public void callJS_getPing(final int ping) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The ping value is sent as a bare integer.
                ConchJNI.RunJS("NativeChannel.getPing("+ ping + ")");
            }
        });
    }

    static public void callJS_getLostPkg(final double lost) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Double concatenation gives Double.toString form, so 0.25 is sent as 0.25 and
                // zero as 0.0.
                ConchJNI.RunJS("NativeChannel.getLostPkg("+ lost + ")");
            }
        });
    }

    static public void callJS_switchForeground() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("NativeChannel.switchForeground()");
            }
        });
    }


    //-=============================================================================
    //                  调用Java给前端的接口
    //-=============================================================================

    /**
     * 发送玩家游戏事件上报,包括选择服务器，角色升级等事件
     * @param code 参数类型
     * @param _roleInfo json角色信息
     */
    public static void postGameEvent(double code, String _roleInfo, String exInfo) {
        SubmitExtraDataParams submitExtraDataParams;

        // A null _roleInfo would throw here on equals, so JS is expected to pass an empty string
        // when it has no role data.
        if (!_roleInfo.equals("")) {
            //如果游戏中传递的roleInfo不为空则保存并使用它
            roleInfo = _roleInfo;
            // The JS number code is truncated by the int cast, so 3.9 is sent as event code 3.
            submitExtraDataParams = ParsePayParams.parse((int) code, _roleInfo);
            submitExtraDataParams.setExInfo(exInfo);
            Log.i("TAG_Wartune", "发送游戏事件1  已传递角色信息 roleInfo" + _roleInfo + "  code:" + code + "   exInfo:" + exInfo);
        } else {
            // Falls back to the cached roleInfo, which is still "" when no call has ever supplied
            // role data.
            submitExtraDataParams = ParsePayParams.parse((int) code, roleInfo);
            submitExtraDataParams.setExInfo(exInfo);
            Log.i("TAG_Wartune", "发送游戏事件2  未传递角色信息 roleInfo" + roleInfo + "  code:" + code);
        }

        // The third argument is always passed as an empty string.
        QianqiSDK.gameEvent(mMainActivity, submitExtraDataParams, "");
    }

    /**
     * 通过Js调用该接口，埋点上报
     */
    public static void trackEvent(double event_type, double process_type, String roleInfo, String action, String action_param,
                                  String topic, String page_title){

        // JS numbers arrive as doubles and are truncated to ints; the roleInfo parameter here
        // hides the static field of the same name.
        int newtype = (int)event_type;
        int process = (int)process_type;

        Log.w("TAG_Wartune", "发送埋点！  传递角色信息 roleInfo" + roleInfo + "  事件类型 newtype:" + newtype);

        // Every tracked event carries the same fixed success dimensions, whatever the event type.
        Map<String, Object> dimension = new HashMap<>();
        dimension.put("messageType",1);
        dimension.put("message","success");
        dimension.put("isSuccess",1);

        // Type 1 sends a page view, 2 a click tied to a page, and 0 a process step using action,
        // action_param and the process number; any other type sends nothing.
        switch (newtype) {
            case 1:
                PageBean pageBean = new PageBean(topic, page_title);
                Utils.getRoleParams(roleInfo);
                QianqiSDK.trackEvent(pageBean, dimension);
                break;
            case 2:
                PageBean pageBean1 = new PageBean(topic, page_title);
                ClickBean clickBean = new ClickBean(pageBean1, action, action_param);
                Utils.getRoleParams(roleInfo);
                QianqiSDK.trackEvent(clickBean, dimension);
                break;
            case 0:
                ProcessBean processBean = new ProcessBean(action, action_param, process);
                Utils.getRoleParams(roleInfo);
                QianqiSDK.trackEvent(processBean, dimension);
                break;
        }
    }

    //ThinkingData事件上报
    public static void postTDAnalyticsEvent(String eventName, String info, String roleInfo) {
        Log.i("TAG_Wartune", "postTDAnalyticsEvent事件上报！ eventName:" + eventName + "   info: " + info + "   roleInfo:" + roleInfo);
        try {
            // Login data becomes super properties only when a login result is stored, and is then
            // parsed as a JSON object.
            if (MainActivity.loginResult != null)
                TDAnalytics.setSuperProperties(new JSONObject(MainActivity.loginResult));
            // Parsing runs in order, so a malformed roleInfo throws before track and the event is
            // dropped; a malformed info drops only the event after the user properties were
            // already set.
            TDAnalytics.userSet(new JSONObject(roleInfo));
            TDAnalytics.track(eventName, new JSONObject(info));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 调起个人中心，每个渠道自己决定是否实现
     */
    public static void openPersonalCenter(final String json) {

        // The SDK call is moved to the UI thread; its result is only logged, never reported back
        // to JS.
        Log.i("TAG_Wartune", "打开个人中心！ json：" + json);
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QianqiSDK.openPersonalCenter(mMainActivity, json, new OpenPersonalCenterCallback(){
                    @Override
                    public void openPersonalCenterBack(int code, String msg) {
                        Log.e("TAG_Wartune", "openPersonalCenter code=" + code + "--msg=" + msg);
                    }
                });
            }
        });
    }

    /**
     * 登出
     */
    public static void logout() {
        // Logs out and immediately shows the login screen again within the same UI-thread
        // Runnable, so the player is sent straight back to login.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG_Wartune", "开始登出");
                QianqiSDK.logout(mMainActivity);
                QianqiSDK.showLogin(mMainActivity);
            }
        });
    }

    public static void showLogin(){
        // Delegates to GameApplication with a fixed second argument of 0.
        GameApplication.showLogin(mMainActivity, 0);
    }

    public static void autoLogin() {
        // Clearing the stored result first means nativeCallJs sends the -1 placeholder payload
        // until the new login stores a fresh result.
        MainActivity.loginResult = null;
        mMainActivity.autoLogin();
    }

    public static void openURL(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(url));
        // If no installed app handles ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException on the calling thread.
        mMainActivity.startActivity(intent);
    }

    public static void openQQService(String qq){

        if(isQQClientAvailable(mMainActivity)){
            // The qq number is placed into a custom-scheme chat URI that the QQ app opens
            // directly.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin="+qq+"&version=1";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mMainActivity.startActivity(intent);
        }else{
            // Without the app, JS is told through callJS_showMsg using the localized not-found
            // string.
            callJS_showMsg(mMainActivity.getString(R.string.qq_not_found));
        }

    }

    /***
     * 是否安装了QQ，true已安装，false未安装
     * @param context
     */
    public static  boolean isQQClientAvailable(Context context) {
        // Scans every installed package and returns true on the first one named
        // com.tencent.mobileqq; a null list or no match gives false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void requestPhoto() {
        final Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 2 tags this pick so the chosen image arrives in MainActivity's
        // activity-result handling under that code.
        mMainActivity.startActivityForResult(intent, 2);
    }

    public static void requestSetting() {
        // Opens the system airplane mode settings page; showNetworkAlert uses it for its settings
        // button.
        Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        mMainActivity.startActivity(intent);
    }

    public static int checkPermission(final String type, boolean showAlert) {
        boolean granted = false;
        // Storage is checked as a pair, read and write together, so asking for
        // READ_EXTERNAL_STORAGE is granted only when both are held.
        if (type.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            granted = mMainActivity.easyPermission.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            granted = mMainActivity.easyPermission.hasPermission(type);
        }
        if (!granted && showAlert) {
            // Starts with the generic permission text; the switch below replaces it for storage,
            // phone state and microphone, and other permissions keep the generic message.
            final PermissionAlertInfo alertInfo = new PermissionAlertInfo(mMainActivity.getString(R.string.permission_desc), null);

            switch (type) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    alertInfo.setAlertMessage(mMainActivity.getString(R.string.permission_desc_storage));
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    alertInfo.setAlertMessage(mMainActivity.getString(R.string.permission_desc_deviceInfo));
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    alertInfo.setAlertMessage(mMainActivity.getString(R.string.permission_desc_microphone));
                    break;
            }

            // The request is only posted to the UI thread, so the 1 or 0 returned below reflects
            // the state before the user answers.
            mMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Storage again requests read and write together, matching the check at
                        // the top.
                        mMainActivity.easyPermission.mAlertInfo(alertInfo).setAutoOpenAppDetails(true).requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        mMainActivity.easyPermission.mAlertInfo(alertInfo).setAutoOpenAppDetails(true).requestPermission(type);
                    }
                }
            });
        }
        // Returned as an int because JS reads it as a number: 1 granted, 0 not yet granted.
        return granted ? 1 : 0;
    }

    static public void openCustomerService(String params) {
        // params is parsed into a CustomerServiceParam; the callback only logs type and error.
        QianqiSDK.openCustomerService(mMainActivity, CustomerServiceParam.parse(params), new OpenCustomerServiceCallback() {

            @Override
            public void openCustomerServiceBack(int type, int errorCode,String errorMsg) {
                Log.i("TAG_Wartune", "openCustomerService -- type=" + type + "--errorCode=" + errorCode + "--errorMsg=" + errorMsg);
            }
        });
    }

    static public void openEvaluationSystem(String params) {
        // The raw params string is passed through; the result is only logged.
        QianqiSDK.openEvaluationSystem(mMainActivity, params, new OpenEvaluationSystemCallback() {

            @Override
            public void openEvaluationSystemBack(int errorCode, String errorMsg) {
                Log.i("TAG_Wartune", "openEvaluationSystem --errorCode=" + errorCode + "--errorMsg=" + errorMsg);
            }
        });
    }

    static public void saveScreenshot(final String base64, final String fileName, final double isShare, final double code, final String title, final String desc) {

        // Without storage permission this returns at once after triggering the request, so JS must
        // call again once the user has granted it.
        int granted = checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        if (granted == 0) return;

        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // base64 is expected as a data URL such as "data:image/png;base64,AAAA"; only the
                // part after the first comma is decoded, and a string without a comma throws
                // inside this Runnable.
                byte[] decode = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                // decodeByteArray returns null for bytes that are not an image, and then nothing
                // is saved or shared.
                if(bitmap != null){
                    // Saves under a sqh5 folder of the public DCIM directory; File collapses the
                    // doubled separators.
                    String photoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "//sqh5//";
                    File appDir = new File(photoPath);
                    if (!appDir.exists() && !appDir.isDirectory())
                        appDir.mkdirs();

                    File photoFile = new File(photoPath + fileName);
                    // Rejects names that resolve outside the folder, for example "../x.jpg",
                    // before any file is touched.
                    if (!isInsideDir(appDir, photoFile)) {
                        Log.e("TAG_Wartune", "截图文件名无效, fileName:" + fileName);
                        return;
                    }
                    // An existing file of the same name is deleted first so the new image replaces
                    // it.
                    if(photoFile.exists()){
                        photoFile.delete();
                    }

                    try (FileOutputStream fos = new FileOutputStream(photoFile)) {
                        // Always written as JPEG at quality 60, whatever extension fileName
                        // carries.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                        fos.flush();

                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                        // The media scan broadcast is sent only when a non-empty file exists, so a
                        // failed write adds nothing to the gallery.
                        if(photoFile.exists() && photoFile.length() > 0){
                            Uri uri = Uri.fromFile(photoFile);
                            intent.setData(uri);

                            // 发送广播后，系统相册可以立即看到该照片。
                            mMainActivity.sendBroadcast(intent);
                        }

                        Log.i("TAG_Wartune", "截图已经保存, path:" + photoFile.getAbsolutePath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Sharing runs after the save attempt however it ended, including after a
                    // caught IOException.
                    if(isShare == 1){
                        sharePhoto(code, title, desc, photoFile.getAbsolutePath());
                    }
                }
            }
        });
    }

    static public void sharePhoto(double code, String title, String desc, String photoPath) {
        SocialParams socialParams = new SocialParams();
        // The JS number for the share platform is truncated to int.
        socialParams.setCode((int) code);
        socialParams.setTitle(title);
        socialParams.setDesc(desc);
        socialParams.setPhotoPath(photoPath);
        Log.i("TAG_Wartune", "开始分享！ params:" + socialParams);

        QianqiSDK.socialPlugin(mMainActivity, socialParams, new SocialCallBack() {
            public void socialSuccess(int code) {    //分享成功
                Log.i("TAG_Wartune", "分享成功！ code:" + code);
                // The share result is reported under the name saveScreenshot, so JS gets 1 on
                // success or 0 on failure as the asynchronous result of its saveScreenshot call,
                // not of sharePhoto.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "saveScreenshot", 1);
            }

            public void socialFail(int errorCode, String errorMsg) {
                Log.i("TAG_Wartune", "分享失败！ errorCode:" + errorCode + " errorMsg:" + errorMsg);
                ExportJavaFunction.CallBackToJS(JSBridge.class, "saveScreenshot", 0);
            }

            // The onShare callbacks are left empty; only socialSuccess and socialFail report
            // anything.
            @Override
            public void onShareStart(String msg) {
            }

            @Override
            public void onShareSuccess(String msg) {
            }

            @Override
            public void onShareCancel(String msg) {
            }

            @Override
            public void onShareFail(int errorCode, String errorMsg) {
            }
        });
    }


    /**
     * 分享链接
     * @param code 分享平台
     * @param title 标题
     * @param desc 文案
     * @param url 链接
     */
    static public void shareURL(double code, String title, String desc, String url) {
        // Same parameter building as sharePhoto but with a URL instead of a photo path; here the
        // outcome is only logged and not sent back to JS.
        SocialParams socialParams = new SocialParams();
        socialParams.setCode((int) code);
        socialParams.setTitle(title);
        socialParams.setDesc(desc);
        socialParams.setUrl(url);
        Log.i("TAG_Wartune", "开始分享链接！ url:" + url);

        QianqiSDK.socialPlugin(mMainActivity, socialParams, new SocialCallBack() {
            public void socialSuccess(int code) { //分享成功
                Log.i("TAG_Wartune", "分享链接成功！ code:" + code);
            }

            public void socialFail(int errorCode, String errorMsg) {
                Log.i("TAG_Wartune", "分享链接失败！ errorCode:" + errorCode + " errorMsg:" + errorMsg);
            }

            @Override
            public void onShareStart(String msg) {

            }

            @Override
            public void onShareSuccess(String msg) {

            }

            @Override
            public void onShareCancel(String msg) {

            }

            @Override
            public void onShareFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 分享接口
     * @param json
     */
    static public void socialPlugin(final String json) {
        // All share parameters come from one JSON string parsed by SocialParams.parse; the outcome
        // is only logged.
        QianqiSDK.socialPlugin(mMainActivity, SocialParams.parse(json), new SocialCallBack() {
            public void socialSuccess(int code) { //分享成功
                Log.i("TAG_Wartune", "分享成功！ code:" + code);
            }

            public void socialFail(int errorCode, String errorMsg) {
                Log.i("TAG_Wartune", "分享失败！ errorCode:" + errorCode + " errorMsg:" + errorMsg);
            }

            @Override
            public void onShareStart(String msg) {

            }

            @Override
            public void onShareSuccess(String msg) {

            }

            @Override
            public void onShareCancel(String msg) {

            }

            @Override
            public void onShareFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 注册Push
     * @param params 极光：{"jgAlias":"","jgTag":"","jgAppKey":"xxxxxx"}
     */
    static public void registerPush(String params) {
        // Only a failure callback is handled, and it just logs.
        QianqiSDK.registerPush(mMainActivity, params, new RegisterPushCallBack() {

            @Override
            public void onFail(int code, String msg) {
                Log.i("TAG_Wartune", "注册失败！");
            }
        });
    }

    /**
     * 获取配置参数，返回的是JsonString字符串
     * @return
     */
    static public String getConfigData() {
        // Returns synchronously, so JS receives the config JSON as the call's return value.
        return QianqiSDK.getConfigData().toJsonString();
    }

    /**
     * 拉起支付，每个渠道自己决定是否实现并修改支付的统一接入方法定义
     * @payWay 支付类型
     * @orderId cp订单号
     * @productId 商品id
     * @channelProductId 渠道商品id
     * @productName 商品名称
     * @productDesc 商品描述
     * @money 支付金额
     * @showCoin 展示给用户看的虚拟币数量
     * @gameExInfo 游戏传递过来的额外参数字段
     * @count 要购买的数量
     * @coinType 虚拟币类型，如:金币、钻石
     * @virtualCoinType 虚拟币与人民的兑换比例，字符串格式
     * @oExInfo 预留参数
     *
     * @serverId	服务器Id，字符串格式
     * @platformServerId	平台服务器ID
     * @serverName	服务器名称
     * @roleId	游戏中角色Id
     * @roleName	角色姓名
     * @roleLevel	角色等级
     * @vipLevel	VIP等级
     * @rExInfo	预留字段
     */
    @JavascriptInterface
    static public void pay(double payWay, String orderId, String productId, String channelProductId, String productName,
                           String productDesc, String money, double showCoin, String gameExInfo, double count,
                           String coinType, String virtualCoinType, String oExInfo,
                           String serverId, String platformServerId, String serverName, String roleId, String roleName, String roleLevel, double vipLevel, String rExInfo) {

        // Numeric fields arrive from JS as doubles and are truncated: payWay, showCoin, count and
        // vipLevel become ints, while money stays a string.
        PayParams payParams = new PayParams();

        payParams.setPayWay((int)payWay);
        payParams.setOrderId(orderId);
        payParams.setProductId(productId);
        payParams.setChannelProductId(channelProductId);
        payParams.setProductName(productName);
        payParams.setProductDesc(productDesc);
        payParams.setMoney(money);
        payParams.setShowCoin((int)showCoin);
        payParams.setGameExInfo(gameExInfo);
        payParams.setCount((int)count);
        payParams.setCoinType(coinType);
        payParams.setVirtualCoinType(virtualCoinType);
        payParams.setoExInfo(oExInfo);


        RoleParams roleParams = new RoleParams();
        roleParams.setServerId(serverId);
        roleParams.setPlatformServerId(platformServerId);
        roleParams.setServerName(serverName);
        roleParams.setRoleId(roleId);
        roleParams.setRoleName(roleName);
        roleParams.setRoleLevel(roleLevel);
        roleParams.setVipLevel((int)vipLevel);
        roleParams.setrExInfo(rExInfo);

        // Role data travels inside the pay parameters rather than as a separate argument.
        payParams.setRoleParams(roleParams);


        Log.i("TAG_Wartune", "拉起支付！type: " + payWay + " orderId:" + orderId + "  productId:" + productId + " channelProductId:" + channelProductId);
        QianqiSDK.pay(mMainActivity, payParams, new GamePayCallBack() {

            @Override
            public void paySuccess(String msg) {// 支付成功
                Log.i("TAG_Wartune", "支付成功！");
                // Outcomes map to onPayResult codes: 1 success, -1 failure, 0 cancel.
                callJS_onPayResult(1);
            }

            @Override
            public void payFail(int type, int errorCode, String errorMsg, String cpOrder) {// 支付失败
                Log.i("TAG_Wartune", "支付失败！type: " + type + " errorCode:" + errorCode + "  errorMsg:" + errorMsg + " orderId:" + cpOrder);
                callJS_onPayResult(-1);
            }

            @Override
            public void payCancel(String msg) {// 支付取消
                Log.i("TAG_Wartune", "支付取消！");
                callJS_onPayResult(0);
            }
        });
        // Logged as soon as QianqiSDK.pay returns; the actual outcome arrives later through the
        // callbacks above.
        Log.i("TAG_Wartune", "调用支付完成，等待返回......   type: " + payWay + " orderId:" + orderId + "  productId:" + productId + " channelProductId:" + channelProductId);
    }

    static public void callJS_onPayResult(final int result) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The result code is sent as a bare number.
                ConchJNI.RunJS("NativeChannel.onPayResult(" + result + ")");
            }
        });
    }

    /**
     * 请求IM SDK登录
     * @param gameUserId
     * @param uid
     * @param token
     */
    static public void voiceLogin(String gameUserId, String uid, String token) {
        Log.i("TAG_Wartune", "准备开始语音登录！！ userId：" + gameUserId);
        // Passes the three ids straight to QianqiSDK voice login; success is reported to JS
        // through callJS_voiceLoginSuccess.
        QianqiSDK.voiceLogin(gameUserId, uid, token);
    }

    /**
     * IMSDK登出
     */
    static public void voiceLogout() {
        Log.i("TAG_Wartune", "语音登出！");
        QianqiSDK.voiceLogout();
    }

    /**
     * 请求加入聊天室
     * @param chatRoomId
     */
    static public void joinChatRoom(String chatRoomId) {
        Log.i("TAG_Wartune", "准备加入聊天室！  chatRoomId：" + chatRoomId);
        QianqiSDK.joinChatRoom(chatRoomId);
    }

    /**
     * 开始录音
     * @param receiverId 接收者Id,当chatRoomType参数为陌生人或好友时，传好友或陌生人userId
     * @param chatRoomType 聊天类型, 1: 语言文件消息(世界文件消息) 2: 好友语音文件消息 3: 公会语音消息 4: 小队语音消息 5: 陌生人 6: 服务器语音
     * @param extra 扩展参数
     */
    static public void startRecordAudioMessage(String receiverId, double  chatRoomType, String extra) {
        Log.i("TAG_Wartune", "开始录音！  recvId：" + receiverId + "  chatType:" + chatRoomType + "  extraText:" + extra);
        // chatRoomType is truncated to int; the two trailing flags are always true and false.
        QianqiSDK.startRecordAudioMessage(receiverId, (int) chatRoomType, extra, true, false);
    }

    /**
     * 停止录音并发送
     */
    static public void stopAndSendAudioMessage() {
        Log.i("TAG_Wartune", "停止录音并发送！");
        // The upload result arrives later through callJS_onSendAudioMessageCallBack.
        QianqiSDK.stopAndSendAudioMessage();
    }

    /**
     * 根据msgId，下载语音文件的路径
     * @param msgId
     * @param fileName
     */
    static public void downloadVoice(String msgId, String fileName) {
        // Voice files live in a road7voice folder under the app's internal cache directory.
        File voiceDir = new File(mMainActivity.getCacheDir(), "road7voice");

        //判断文件夹是否存在
        if (!voiceDir.exists()) {
            //如果文件夹不存在，则创建新的的文件夹
            voiceDir.mkdir();
        }

        // The saved name becomes "road7_" plus fileName plus ".wav"; a fileName like "../../x"
        // resolves outside the folder and is rejected before download.
        File audioFile = new File(voiceDir, "road7_" + fileName + ".wav");
        if (!isInsideDir(voiceDir, audioFile)) {
            Log.e("TAG_Wartune", "语音文件名无效, fileName:" + fileName);
            return;
        }
        final String audioPath = audioFile.getAbsolutePath();

        Log.i("TAG_Wartune", "开始下载语音！  msgId：" + msgId + "  savePath:" + audioPath);
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // msgId must be a decimal number string; anything else throws
                // NumberFormatException inside this UI-thread Runnable.
                QianqiSDK.downloadVoice(Long.parseLong(msgId), audioPath);
            }
        });
    }

    /**
     * 播放本地语音文件
     * @param savePath
     */
    static public void startPlayAudio(String savePath) {
        Log.i("TAG_Wartune", "播放语音！  savePath:" + savePath);
        QianqiSDK.startPlayAudio(savePath);
    }

    /**
     * 停止播放语音
     */
    static public void stopPlayAudio() {
        Log.i("TAG_Wartune", "停止播放语音！");
        QianqiSDK.stopPlayAudio();
    }

    /**
     * 退出聊天室
     * @param chatRoomId
     */
    static public void leaveChatRoom(String chatRoomId) {
        Log.i("TAG_Wartune", "离开房间！  chatRoomId:" + chatRoomId);
        QianqiSDK.leaveChatRoom(chatRoomId);
    }

    /**
     * 取消录音
     */
    static public void cancelRecordAudio() {
        Log.i("TAG_Wartune", "取消发送语音！");
        QianqiSDK.cancelRecordAudio();
    }

    /**
     * 显示与隐藏渠道悬浮图标
     * @param isVisible
     */
    static public void setFloatVisible(boolean isVisible) {
        Log.i("TAG_Wartune", "显示与隐藏渠道悬浮图标！  isVisible:" + isVisible);
        QianqiSDK.setFloatVisible(isVisible);
    }

    /**
     * 复制字符串到系统剪切板
     */
    static public void copyStr(String value) {
        try {
            // Any failure here, including a missing clipboard service, is caught and only printed.
            ClipboardManager cm = (ClipboardManager) mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", value);
            cm.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏启动动画
     */
    static public void hideSplash()
    {
        // Splash changes are posted to the main thread because they touch the dialog's views.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * 设置提示文字颜色
     */
    static public void setFontColor(final String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000"; an unknown
                // value throws IllegalArgumentException inside the Runnable, which is not caught.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * 设置提示文字
     */
    static public void setTips(final JSONArray tips){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a String array in index order; a JSONException on
                    // any element abandons the whole update.
                    String[] tiparr = new String[tips.length()];
                    for(int i = 0; i < tips.length(); i++ ){
                        tiparr[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tiparr);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置启动画面背景颜色
     */
    static public void bgColor(final String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * 更新加载进度
     */
    static public void loading(final double percent){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The percent is truncated, so 99.9 shows as 99.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    /**
     * 是否显示加载提示文字
     */
    static public void showTextInfo(final boolean show){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    /**
     * webview reload
     */
    static public void reload()
    {
        // Cleared synchronously before the reload is posted, so the flag is false until the
        // reloaded page calls LayaLoadFinish again.
        MainActivity.layaLoadFinished = false;
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("window.location.reload()");
            }
        });
    }

    /**
     * relaunch App
     */
    static public void relaunch()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Finishes the activity, launches the app's own launch intent with CLEAR_TOP, then
                // kills the current process so the new activity starts in a fresh one.
                mMainActivity.finish();
                Intent intent = mMainActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(mMainActivity.getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mMainActivity.startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    static public void showNetworkAlert(String tips)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mMainActivity);
                // An empty tips string falls back to the localized network problem text.
                builder.setTitle(mMainActivity.getString(R.string.alert_dialog_title)).setMessage(tips.equals("") ? mMainActivity.getString(R.string.network_has_problem) : tips)
                        .setPositiveButton(mMainActivity.getString(R.string.retry), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry replaces the current splash with a new SplashDialog stored
                                // in MainActivity, then reloads the page.
                                Log.i("TAG_Wartune", "强制关闭启动画面");
                                MainActivity.mSplashDialog.dismiss();
                                MainActivity.mSplashDialog = new SplashDialog(mMainActivity);
                                MainActivity.mSplashDialog.showSplash();
                                reload();
                            }
                        }).setCancelable(false);
                builder.setNegativeButton(mMainActivity.getString(R.string.go_to_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens airplane mode settings and then ends the whole process with
                        // System.exit.
                        requestSetting();
                        System.exit(0);
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * 上传日志文件
     * @param errorStr
     */
    static public void uploadLog(final String errorStr){
        // A new TransferManager is created on every call, using the activity's cosXmlService.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(mMainActivity.cosXmlService, transferConfig);

        String bucket = "wartune-bucket-YOUR_APPID";
        // The remote name combines errorStr with the current time in milliseconds, so repeated
        // uploads with the same errorStr still get distinct names.
        String cosPath = "wartuneLog-"+errorStr+"-"+System.currentTimeMillis()+".zip";
        File logFile = new File(mMainActivity.getApplicationContext().getExternalCacheDir(),"wartuneLog");
        File logFile_zip = new File(mMainActivity.getApplicationContext().getExternalCacheDir(),"wartuneLog.zip");
        // The wartuneLog folder of the external cache is zipped to wartuneLog.zip beside it; if
        // compressZip reports failure nothing is uploaded.
        if(!Utils.compressZip(logFile.getAbsolutePath(), logFile_zip.getAbsolutePath())){
            return;
        }
        String srcPath = logFile_zip.getAbsolutePath();
        String uploadId = null;

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);

        cosxmlUploadTask.setInitMultipleUploadListener(new InitMultipleUploadListener() {
            @Override
            public void onSuccess(InitiateMultipartUpload initiateMultipartUpload) {
                String uploadId = initiateMultipartUpload.uploadId;
            }
        });

        //设置进度回调
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {

            }
        });

        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                Log.i("TAG_Wartune", "上传日志文件成功！");
                //删除日志文件
                Utils.deleteDirectory(logFile.getAbsolutePath());
                Utils.deleteFile(logFile_zip.getAbsolutePath());
                Log.i("TAG_Wartune", "日志文件已删除！");
            }

            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Prints whichever exception the transfer reported, the client one taking
                // precedence.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });


        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });

    }

    /**
     * Resolves ".." and symbolic links with canonical paths before comparing, so a file counts as
     * inside only when its real path lies under dir.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as /a/sqh5x from matching /a/sqh5, and
            // the folder itself does not match.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If a canonical path cannot be computed, the file is treated as outside and callers
            // skip the write.
            return false;
        }
    }

    //Android 输出H5的Log接口
    static public void nativeLog(String tag, String mess){
        // H5 log lines go under their own tag with the JS tag prefixed, keeping them apart from
        // native logs.
        Log.i("TAG_H5", "🍏"+tag+"  "+mess);
    }

    /**
     * 设置buggly userData
     * @param key
     * @param value
     */
    public static void pushUserData(String key, String value){
        try {
            Context context = Road7CommonLib.getContext();
            String appId = QianqiSDK.getData(context).getValue("buglyAppId");
            // An empty or missing buglyAppId throws on purpose; the catch below logs it, so
            // nothing is reported.
            if(TextUtils.isEmpty(appId)){
                throw new NullPointerException("buglyAppId 未配置!");
            }
            // Bugly's CrashReport is looked up by name at runtime, so if the class is absent the
            // ClassNotFoundException is caught and logged.
            Class<?> report = Class.forName("com.tencent.bugly.crashreport.CrashReport");

            Method putUserData = report.getMethod("putUserData", Context.class, String.class, String.class);
            // putUserData is static, so invoke gets null as its target.
            putUserData.invoke(null,context, key, value);
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }
}
