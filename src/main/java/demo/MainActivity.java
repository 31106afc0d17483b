/*
 * Game activity that shows the splash, starts the QianQi SDK and, once init succeeds, auto-logs in
 * on the UI thread. A successful login stores the SDK's login JSON in a static field. That JSON is
 * pushed to JavaScript through JSBridge only when layaLoadFinished is already true; otherwise it
 * just stays in loginResult. Lifecycle calls, activity results, permission results and the back
 * key are forwarded to the SDK. The screen values and the splash are kept in public static fields
 * so code outside the activity can reach them.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.callback.GameBackPressedCallBack;
import com.qianqi.integrate.callback.GameInitCallBack;
import com.qianqi.integrate.callback.GameLoginCallBack;
import com.qianqi.integrate.util.JsonUtil;
import com.tencent.cos.xml.CosXmlService;
import com.xuexiang.xupdate.XUpdate;
import com.zyq.easypermission.EasyPermission;

import layaair.game.config.config;
import update.CustomUpdatePrompter;

/**
 * Game activity: shows the splash, starts the QianQi SDK, signs in and checks for updates.
 * The Laya engine view is not part of this shell; a plain FrameLayout stands in for it.
 */
public class MainActivity extends Activity {
    /**
     * Not set in this class. While it is false, loginSuccess only stores the result and does not
     * call JavaScript.
     */
    public static boolean layaLoadFinished;
    public static int statusBarHeight;
    /**
     * Rotation in degrees: 0, 90, 180 or 270.
     */
    public static int sreenRotation;
    public static SplashDialog mSplashDialog;
    /**
     * Holds the latest login JSON and is overwritten on each successful login.
     */
    public static String loginResult;

    public EasyPermission easyPermission;
    public CosXmlService cosXmlService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new FrameLayout(this));
        // Publishes this activity on JSBridge before the SDK is started, because the callbacks
        // below call JSBridge's static methods.
        JSBridge.mMainActivity = this;
        // Surface.ROTATION_0..ROTATION_270 are 0..3.
        sreenRotation = getWindowManager().getDefaultDisplay().getRotation() * 90;
        // Looks up the platform's status bar height dimension. When the id is not found (0), the
        // height is recorded as 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;

        // Shown before the SDK starts and kept in a static field; this class never dismisses it.
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        easyPermission = new EasyPermission(this);
        cosXmlService = new CosXmlService(this);

        QianqiSDK.launchActivityOnCreate(this, savedInstanceState);
        QianqiSDK.onCreate(this, savedInstanceState);
        GameApplication.switchListener(this, null);
        GameApplication.initVoice(this, null);
        // The login callback is registered before initGameSDK runs, so it is already in place when
        // initSuccess triggers autoLogin.
        QianqiSDK.setLoginCallback(new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult result) {
                // Uses the SDK's stored login JSON, not the fields of the result object.
                loginResult = JsonUtil.getLoginJson().toString();
                if (layaLoadFinished) {
                    JSBridge.nativeCallJs();
                }
            }

            @Override
            public void loginFail(int type, int errorCode, String errorMsg) {
                Log.e("TAG_Wartune", "login failed " + errorCode + ": " + errorMsg);
                JSBridge.callJS_showAlert(errorMsg, 1);
            }
        });
        initGameSDK();
        // The update check URL comes from the config's updateUrl, and CustomUpdatePrompter shows
        // the prompt.
        XUpdate.newBuild(this)
                .updateUrl(config.GetInstance().getProperty("updateUrl"))
                .updatePrompter(new CustomUpdatePrompter(this))
                .update();
    }

    public void initGameSDK() {
        GameApplication.initSDK(this, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                // initSuccess may arrive off the main thread, so autoLogin is posted to the UI
                // thread.
                runOnUiThread(() -> autoLogin());
            }

            @Override
            public void initFail(int type, String errorMsg) {
                Log.e("TAG_Wartune", "SDK init failed: " + errorMsg);
            }

            @Override
            public void exInfoBack(String exInfo) {
            }

            @Override
            public void localGoodsCallback(String str) {
            }
        });
    }

    public void autoLogin() {
        QianqiSDK.autoLogin(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QianqiSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        QianqiSDK.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QianqiSDK.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QianqiSDK.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code of JSBridge.requestPhoto.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // Wraps the photo URI in double quotes so JavaScript receives it as a string literal.
            JSBridge.callJS_getPhotoURI("\"" + data.getData() + "\"");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to both EasyPermission and the SDK, so requests made through
        // either get their answer.
        easyPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QianqiSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. The SDK handles it, and the game only logs the
        // returned code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            QianqiSDK.backPressed(this, new GameBackPressedCallBack() {
                @Override
                public void backPressedCallback(int code) {
                    Log.i("TAG_Wartune", "backPressed code " + code);
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
