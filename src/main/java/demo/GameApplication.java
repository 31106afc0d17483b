/*
 * Sets up the app process and bridges a third-party game SDK to the JavaScript side through
 * JSBridge. onCreate styles the permission dialogs, sets up the shared HTTP client and the update
 * checker, registers the lifecycle callbacks and installs a crash listener that writes crash
 * reports to the external cache. The static helpers start the SDK, show login and wire
 * account-switch and voice callbacks, and they pass SDK strings to JavaScript through jsString.
 * The lifecycle callbacks count started activities to tell when the app goes to the foreground or
 * background, and they reload the page when the app returns after a minute or more away.
 */
package demo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.qianqi.integrate.QianQiApplication;
import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.QianqiState;
import com.qianqi.integrate.bean.MessageBodyAudio;
import com.qianqi.integrate.bean.VoiceMessage;
import com.qianqi.integrate.callback.GameInitCallBack;
import com.qianqi.integrate.callback.GameSwitchCallBack;
import com.qianqi.integrate.callback.SDKSwitchCallBack;
import com.qianqi.integrate.callback.VoiceCallback;
import com.renlara.sqh5.R;
import com.simple.spiderman.SpiderMan;
import com.simple.spiderman.utils.CrashModel;
import com.simple.spiderman.utils.SpiderManUtils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import update.http.OKHttpUpdateHttpService;

public class GameApplication extends QianQiApplication {

    private static GameApplication mInstance;

    /**
     * Returns the instance stored by onCreate; when called before onCreate has run, it stores and
     * returns an object built with new instead.
     */
    public static GameApplication getInstance() {
        if (mInstance == null) {
            mInstance = new GameApplication();
        }
        return mInstance;
    }

    public Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Static helpers and the lifecycle callbacks reach this object through getInstance, so the
        // field is set before any other setup here.
        mInstance = this;
        //初始化 EasyPermission 及其弹窗样式
        EasyPermissionHelper.getInstance().init(this);
        // The dialog is shown when a permission needs to be turned on from settings; its cancel
        // and confirm labels come from string resources.
        EasyPermissionHelper.getInstance()
                .setDialogStyle(new EasyAppSettingDialogStyle(EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM)
                        .setTitleGravity(Gravity.CENTER)
                        .setTitleSize(17)
                        .setTitleColor("#333333")
                        .setMessageSize(14)
                        .setMessageColor("#666666")
                        .setButtonTextSize(14)
                        .setButtonThemeColor("#FF0000")
                        .setCancelText(getString(R.string.cancel))
                        .setConfirmText(getString(R.string.go_to_open)));
        EasyPermissionHelper.getInstance()
                .setTopAlertStyle(new EasyTopAlertStyle(EasyTopAlertStyle.AlertStyle.STYLE_CUSTOM)
                        .setTitleGravity(Gravity.LEFT)
                        .setTitleSize(16)
                        .setTitleColor("#333333")
                        .setMessageSize(14)
                        .setMessageColor("#333333")
                        .setBackgroundColor("#FFFFFF")
                        .setBackgroundRadius(8)
                        .setBackgroundElevation(6)
                        .setTopMargin(10)
                        .setSideMargin(10));
        // The HTTP client has to exist before XUpdate is set up, because the update checker's HTTP
        // service sends its requests through it.
        initOKHttpUtils();
        initXupdate();
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        //初始化退出App异常机制
        SpiderMan.setTheme(com.simple.spiderman.R.style.SpiderManTheme_Dark );
        // The listener only writes the report to a file; the dark theme set above styles the crash
        // screen.
        SpiderMan.setOnCrashListener(new SpiderMan.OnCrashListener() {
            @Override
            public void onCrash(Thread t, Throwable e) {
                saveCrash(t,e);
            }
        });
    }

    /**
     * The file is named from the current time, as wartuneLog/log-<millis>.txt under the external
     * cache directory; when that directory is unavailable, nothing is written.
     */
    private void saveCrash(Thread t, Throwable e) {
        CrashModel crashModel = SpiderManUtils.parseCrash(GameApplication.this, e);

        String now = String.valueOf(System.currentTimeMillis());
        File externalCacheDir = getApplicationContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            File fileDir = new File(externalCacheDir, "wartuneLog");
            if (!fileDir.exists()) fileDir.mkdirs();
            String savePath = fileDir.getAbsolutePath() + File.separator + "log-" + now + ".txt";
            saveToFile(SpiderManUtils.getShareText(getApplicationContext(), crashModel), savePath);
        }
    }

    /**
     * Catches Throwable so that a failed write while handling a crash prints a stack trace and
     * does not throw again.
     */
    public static void saveToFile(String text, String filePath) {
        try {
            SpiderManUtils.saveTextToFile(text,filePath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化SDK
     */
    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        QianqiSDK.initSDK(activity, callBack);
    }

    /**
     * 打开登录
     */
    public static void showLogin(Activity activity, int orientation) {
        Log.i("TAG_Wartune", "展示登录界面！");
        // When the SDK is not yet initialised, this call starts initialisation through the main
        // activity and does not open the login screen.
        if (QianqiState.getInstance().isInit()) {
            QianqiSDK.showLogin(activity, orientation);
        } else {
            //尚未初始化时先初始化SDK
            JSBridge.mMainActivity.initGameSDK();
        }
    }

    /**
     * 监听切换账号
     */
    public static void switchListener(Activity activity, SDKSwitchCallBack callBack) {
        // Each account switch is logged and then passed on to JavaScript; isFromSDK tells the game
        // whether it must call login itself.
        QianqiSDK.setSwitchCallback(new GameSwitchCallBack() {
            @Override
            public void doSwitch(boolean isFromSDK) {
                if (isFromSDK) {
                    Log.e("TAG_Wartune", "需要游戏主动调用登录方法！");
                } else {
                    Log.e("TAG_Wartune", "不需要游戏调用登录方法！");
                }
                Log.i("TAG_Wartune", "通知游戏切换账号");
                JSBridge.callJS_switchAccount(isFromSDK);
            }
        });
    }

    /**
     * 初始化IM语音相关sdk
     */
    public static void initVoice(Activity activity, VoiceCallback callBack) {
        Log.i("TAG_Wartune", "准备初始化语音SDK！！");
        QianqiSDK.initVoice(activity, new VoiceCallback() {
            @Override
            public void loginCallback(String data, Integer subcode) {
                // A successful voice login tells JavaScript to go on and join the voice room.
                Log.i("TAG_Wartune", "语音登录成功.........通知js端调用加入公会房间 userId:" + data);
                JSBridge.callJS_voiceLoginSuccess();
            }

            @Override
            public void logoutCallback() {
                //登出消息监听
                Log.i("TAG_Wartune", "语音登出成功！");
                // An empty room id is passed when leaving after logout.
                QianqiSDK.leaveChatRoom("");
            }

            @Override
            public void receiveVoiceMsg(VoiceMessage message) {
                //新的消息监听
                int chatType = message.getChatType();
                String receiveId = message.getReceiveId();
                String senderId = message.getSenderId();
                Object messageBody = message.getMessageBody();
                // The body is cast to MessageBodyAudio, and its audio time is what gets logged and
                // sent to JavaScript as distance.
                MessageBodyAudio audioBody = (MessageBodyAudio) messageBody;
                Long msgId = message.getMsgId();
                int msgType = message.getMsgType();
                int createTime = message.getCreateTime();
                int distance = audioBody.getAudioTime();
                String savePath = message.getSavePath();
                int isRead = message.getIsRead();
                Log.i("TAG_Wartune", "接收到新语音.......通知js端收到了语音信息" + "  chatType:" + chatType + "   receiveId:" + receiveId + "  senderId:" + senderId
                        + "  messageBody:" + messageBody + "  msgId:" + msgId + "  msgType:" + msgType + "  createTime:" + createTime
                        + "  distance:" + distance + "  savePath:" + savePath + "  isRead:" + isRead);
                // Each string-like field, including the Long msgId, goes through jsString so it
                // arrives as a quoted JS literal; int fields are passed as they are.
                JSBridge.callJS_receiveVoiceMsg(chatType,
                        jsString(receiveId),
                        jsString(senderId),
                        jsString(msgId),
                        msgType,
                        createTime,
                        distance,
                        jsString(savePath),
                        isRead,
                        jsString(audioBody.getParam()));
            }

            @Override
            public void OnStopAudioSpeechStatusCallBack(Integer subscode, Long msgId, String serverId, Integer flag, Integer language, String text, String savePath) {
                //音频转文字返回监听，未做处理
            }

            @Override
            public void onSendAudioMessageCallBack(Long msgId, Integer subcode, String chatroomId, String serverId, Integer chatType, Integer distance, Boolean isRead, Integer msgType, Long createTime) {
                //语音发送回调
                if (subcode == 0) {
                    Log.i("TAG_Wartune", "语音发送成功！");
                    JSBridge.callJS_onSendAudioMessageCallBack(
                            jsString(msgId),
                            subcode,
                            jsString(chatroomId),
                            jsString(serverId),
                            chatType, distance, isRead, msgType, createTime);
                } else {
                    Log.i("TAG_Wartune", "语音发送失败！ errorcode：" + subcode);
                    JSBridge.callJS_showMsg(activity.getString(R.string.voice_send_failed));
                }
            }

            @Override
            public void onDownloadCallBack(Integer subcode, VoiceMessage audioBody, String savePath) {
                //下载回调
                if (subcode == 0) {
                    Log.i("TAG_Wartune", "语音下载成功.............准备播放！  savePath:" + savePath);
                    JSBridge.onDownLoadAudioMessageCallBack(jsString(audioBody.getMsgId()), jsString(savePath));
                    QianqiSDK.startPlayAudio(savePath);
                } else {
                    Log.i("TAG_Wartune", "语音下载失败！ errorcode:" + subcode + "  savePath" + savePath);
                    JSBridge.callJS_showMsg(activity.getString(R.string.voice_download_failed));
                }
            }

            @Override
            public void onDownloadByUrlCallBack(Integer code, String voiceUrl, String savePath) {

            }
        });
    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        // The builder starts with room for the text plus its two quotes; escaping can grow it
        // further.
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\' || c == '\'') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    /**
     * 获取进程名称
     *
     * @return 进程名称
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the command line with NUL bytes between arguments, and readLine reads
            // up to a line break or the end of the file.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim also strips the trailing NUL characters, since it removes every character
                // at or below a space.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading failed; the exception has already been printed.
        return null;
    }


    private void initOKHttpUtils() {
        // Connect and read timeouts are both 20000 ms, which is 20 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS) // 连接时长
                .readTimeout(20000L, TimeUnit.MILLISECONDS) // 读取时长
                .build();

        OkHttpUtils.initClient(okHttpClient);
    }

    private void initXupdate() {
        // Each update check sends the installed versionCode and the package name as default query
        // parameters on a GET request.
        XUpdate.get()
                .isWifiOnly(false)               //不限于wifi下检查版本更新
                .isGet(true)                     //使用get请求检查版本
                .isAutoMode(false)               //非自动模式
                .param("versionCode", UpdateUtils.getVersionCode(this))//设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        // Failures with code 2004 return without logging; every other failure is
                        // logged with its error.
                        if (error.getCode() == 2004) {
                            return;
                        }
                        Log.i("TAG_Wartune", "UPDATE_ERR" + error);
                    }
                })   //设置版本更新出错的监听
                .supportSilentInstall(true)     //支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(this);
    }

    //用于记录已启动的Activity个数
    //初始化activityLifecycleCallbacks对象，用于监听进出前后台事件
    private int activityCount = 0;
    /**
     * Starts as true because the app launches in the foreground; the callbacks below keep it
     * current.
     */
    public boolean isForeground = true;
    public boolean isHideOverTime = false;
    /**
     * Created while the Application object is constructed, so appHide runs on the main thread,
     * where the lifecycle callbacks also run, and the fields need no locking.
     */
    Handler mHandler = new Handler();
    /**
     * Runs once the app has stayed in the background for the full delay, and marks that a reload
     * is needed on return.
     */
    Runnable appHide = new Runnable() {
        @Override
        public void run() {
            isHideOverTime = true;
            Log.i("TAG_Wartune", "isHideOverTime=true");
        }
    };

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A count of zero before the increment means the app is coming back from the
            // background. The pending timer is cancelled, so after 30 seconds away nothing
            // reloads, while after 90 seconds the timer has already set the flag and the page
            // reloads.
            if (activityCount == 0) {//从后台切到前台
                Log.i("TAG_Wartune", "生命周期监听--切换到前台");
                mHandler.removeCallbacks(appHide);
                if (isHideOverTime) {
                    Log.i("TAG_Wartune", "reload");
                    JSBridge.reload();
                }
                isHideOverTime = false;
                isForeground = true;
                // Foreground events go to JavaScript only after the game has finished loading.
                if (MainActivity.layaLoadFinished) {
                    JSBridge.callJS_switchForeground();
                }
            }
            activityCount++;

        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The decrement comes before the check, so the background step runs only when the last
            // visible activity stops.
            activityCount--;
            if (activityCount == 0) {//从前台切到后台
                Log.i("TAG_Wartune", "生命周期监听--切换到后台");
                // 1000 * 60 gives 60000 ms; if the app returns sooner, onActivityStarted removes
                // this callback before it runs.
                mHandler.postDelayed(appHide, 1000 * 60);
                isForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


}
