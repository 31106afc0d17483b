/*
 * Demo activity that drives the QianqiSDK facade. It sets up a full-screen window and forwards its
 * lifecycle, activity-result, permission and back-key events to QianqiSDK. It wires buttons from
 * the cg_test_activity layout to login, auto-login, payment, personal center, game events,
 * customer service, push registration, account switching and logout. Callbacks are registered in
 * onCreate for init, login, account switch and logout, and others are passed with each request.
 * Outcomes show up as toasts posted through runOnUiThread or as log lines.
 */
package com.renlara.xiaomi.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.bean.CustomerServiceParam;
import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.bean.PayParams;
import com.qianqi.integrate.bean.RoleParams;
import com.qianqi.integrate.bean.SubmitExtraDataParams;
import com.qianqi.integrate.callback.GameBackPressedCallBack;
import com.qianqi.integrate.callback.GameInitCallBack;
import com.qianqi.integrate.callback.GameLoginCallBack;
import com.qianqi.integrate.callback.GameLogoutCallBack;
import com.qianqi.integrate.callback.GamePayCallBack;
import com.qianqi.integrate.callback.GameSwitchCallBack;
import com.qianqi.integrate.callback.OpenCustomerServiceCallback;
import com.qianqi.integrate.callback.OpenPersonalCenterCallback;
import com.qianqi.integrate.callback.RegisterPushCallBack;
import com.qianqi.integrate.util.OrientationUtil;
import com.renlara.sdk.common.util.ResourceUtils;

import java.security.SecureRandom;
import java.util.Random;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and the no-title feature are set before setContentView below, because
        // Android rejects requestWindowFeature once content has been added.
        OrientationUtil.setOrientation(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the navigation and status bars. With the sticky immersive flag they reappear
        // briefly on a swipe and then hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        //完成 Activity 初始化
        QianqiSDK.launchActivityOnCreate(this, savedInstanceState);

        // The layout must be set before initView. Otherwise its findViewById calls find nothing
        // and the setOnClickListener calls fail.
        setContentView(ResourceUtils.getLayoutId("cg_test_activity"));
        initView();

        // The SDK's activity hook runs once the views exist. initSDK starts next, and the login,
        // switch and logout callbacks are registered only after that.
        QianqiSDK.onCreate(this, savedInstanceState);
        //初始化SDK
        QianqiSDK.initSDK(this, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                // Init outcomes are shown as toasts on the UI thread. initFail ignores both type
                // and errorMsg, so every failure shows the same text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this,
                                "初始化成功！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void initFail(int type, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this,
                                "初始化失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // exInfoBack and localGoodsCallback are empty, so any data they deliver is dropped.
            @Override
            public void exInfoBack(String exInfo) {

            }

            @Override
            public void localGoodsCallback(String str) {

            }
        });
        //注册登录回调
        QianqiSDK.setLoginCallback(new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult loginResult) {
                //渠道登录验证通过
                showToast("登录成功！userId:" + loginResult.getUserId());
            }

            @Override
            public void loginFail(int type, int errorCode, String errorMsg) {
                //渠道登录验证失败
                showToast("登录失败！" + errorMsg);
            }
        });
        //注册切换台账号回调
        QianqiSDK.setSwitchCallback(new GameSwitchCallBack() {
            @Override
            public void doSwitch(boolean isNeedReLogin) {
                //执行切换账号操作的回调
                showToast("切换账号");

                // When the SDK reports that a new login is needed after the switch, the login
                // screen is shown again through the one-argument showLogin.
                if (isNeedReLogin) {
                    QianqiSDK.showLogin(MainActivity.this);
                }
            }
        });

        //注册注销登录回调
        QianqiSDK.setLogoutCallback(new GameLogoutCallBack() {
            @Override
            public void logoutSuccessCallback() {
                //执行注销登录的回调
                showToast("账号注销成功");
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QianqiSDK.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Buttons are found by resource name through getIdentifier, which yields 0 for an unknown
     * name. findViewById then returns null and the next setOnClickListener throws, so each name
     * given a listener must exist in the layout.
     */
    public void initView() {
        //登陆界面按钮
        Button showLoginbtn = findViewById(
                getResources().getIdentifier(
                        "login_view_btn", "id", getPackageName()));

        //自动登陆
        Button autoLoginBtn = findViewById(getResources().getIdentifier("login_btn", "id", getPackageName()));
        //支付界面按钮
        Button payBtn = findViewById(
                getResources().getIdentifier(
                        "pay_btn", "id", getPackageName()));

        Button personCenterBtn = findViewById(
                getResources().getIdentifier(
                        "person_center_btn", "id", getPackageName()));

        //透传扩展数据
        Button pointBtn = findViewById(
                getResources().getIdentifier(
                        "point", "id", getPackageName()));

        //客服
        Button customerBtn = findViewById(
                getResources().getIdentifier(
                        "help", "id", getPackageName()));

        Button pushBtn = findViewById(
                getResources().getIdentifier(
                        "push", "id", getPackageName()));

        Button button = findViewById(getResources().getIdentifier("show_ads_video", "id", getPackageName()));

        //点击登陆按钮
        showLoginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示登陆界面
                QianqiSDK.showLogin(MainActivity.this, 0);
            }
        });
        //点击自动登陆按钮
        autoLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自动登录
                QianqiSDK.autoLogin(MainActivity.this);
            }
        });
        //点击支付按钮
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is the decimal text of a random int, which may be negative:
                // nextInt() returning -42 gives the id "-42". A new id is drawn on every click.
                Random random = new SecureRandom();
                PayParams param = new PayParams();
                RoleParams roleParams = new RoleParams();
                param.setPayWay(1);
                param.setMoney("1");
                param.setCount(1);
                param.setOrderId(String.valueOf(random.nextInt()));
                roleParams.setRoleLevel("10");
                roleParams.setServerName("s227");
                roleParams.setRoleId("11222445");
                roleParams.setRoleName("demo_role");
                // This replaces the "10" set earlier on the same object, so the payment carries
                // role level 14.
                roleParams.setRoleLevel("14");
                roleParams.setVipLevel(2);
                roleParams.setServerId("112");
                param.setRoleParams(roleParams);
                // Extra info is empty and the product id is fixed, so every test payment asks for
                // the same product with amount "1".
                param.setoExInfo("");
                param.setProductId("sqh5.gem.pay6");
                // Success, failure and the no-argument cancel each show a toast. The failure path
                // posts two toasts in a row, the second with the error code and message.
                QianqiSDK.pay(MainActivity.this, param, new GamePayCallBack() {
                    @Override
                    public void paySuccess(String order) {

                        showToast("支付成功！");

                    }


                    @Override
                    public void payFail(int type, int errorCode, String errorMsg, String orderId) {

                        showToast("支付失败！");
                        showToast("errorCode:" + errorCode + "   " + errorMsg);
                    }

                    @Override
                    public void payCancel() {
                        showToast("取消支付！");
                    }

                    // The cancel overload that takes a string does nothing, so that variant shows
                    // no toast.
                    @Override
                    public void payCancel(String s) {

                    }
                });
            }
        });
        //个人中心按钮
        personCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the personal center for a fixed user string. The result callback ignores
                // both errorCode and errorString.
                QianqiSDK.openPersonalCenter(MainActivity.this, "demo_user",
                        new OpenPersonalCenterCallback() {
                            @Override
                            public void openPersonalCenterBack(int errorCode, String errorString) {

                            }
                        });
            }
        });

        //透传扩展数据
        pointBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建参数对象
                RoleParams roleParams = new RoleParams();
                // One params object is built with code 1040 and reused for all five gameEvent
                // calls. setRoleParams stores the same roleParams object that parse received, and
                // the role setters below fill it through the getter.
                SubmitExtraDataParams submitExtraDataParams = SubmitExtraDataParams.parse(1040, roleParams);
                submitExtraDataParams.setRoleParams(roleParams);
                submitExtraDataParams.getRoleParams().setServerId("333");
                submitExtraDataParams.getRoleParams().setVipLevel(1);
                submitExtraDataParams.getRoleParams().setRoleId("20");
                submitExtraDataParams.getRoleParams().setRoleLevel("56");
                submitExtraDataParams.getRoleParams().setRoleName("hunter");
                submitExtraDataParams.getRoleParams().setServerName("RED");
                // exInfo is a small JSON text with a single loading field, and every event below
                // carries it unchanged.
                submitExtraDataParams.setExInfo("{\n" +
                        "    \"loading\":\"20\"\n" +
                        "}");
                QianqiSDK.gameEvent(MainActivity.this, submitExtraDataParams, "");
                // Only the code changes between calls, so events go out as 1040, 1024, 1042, 1061
                // and 1065 in that order, with identical role data.
                submitExtraDataParams.setCode(1024);
                QianqiSDK.gameEvent(MainActivity.this, submitExtraDataParams, "");
                submitExtraDataParams.setCode(1042);
                QianqiSDK.gameEvent(MainActivity.this, submitExtraDataParams, "");
                submitExtraDataParams.setCode(1061);
                QianqiSDK.gameEvent(MainActivity.this, submitExtraDataParams, "");
                submitExtraDataParams.setCode(1065);
                QianqiSDK.gameEvent(MainActivity.this, submitExtraDataParams, "");
            }
        });

        //打开客服中心
        customerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceParam param = new CustomerServiceParam();
                RoleParams r = new RoleParams();
                r.setRoleId("1");
                r.setRoleName("demo_role");
                r.setRoleLevel(String.valueOf(123));
                r.setServerId("6");
                param.setRoleParams(r);

                String originJson = "{\n" +
                        "    \"type\":\"0\",\n" +
                        "    \"serverId\":\"1001\",\n" +
                        "    \"serverName\":\"一统江湖\",\n" +
                        "    \"roleId\":\"roleid001\",\n" +
                        "    \"roleName\":\"东方教主\",\n" +
                        "    \"roleLevel\":\"60\",\n" +
                        "    \"vipLevel\":1,\n" +
                        "    \"userId\":\"1000002\"\n" +
                        "}";
                // The request sent is the CustomerServiceParam parsed from originJson. The result
                // callback ignores all three values it receives.
                QianqiSDK.openCustomerService(MainActivity.this, CustomerServiceParam.parse(
                        originJson), new OpenCustomerServiceCallback() {
                    @Override
                    public void openCustomerServiceBack(int requestCode, int resultCode, String resultData) {

                    }
                });
            }
        });

        pushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers push with a fixed string. Only failures are handled, logged with the
                // error code and message.
                QianqiSDK.registerPush(MainActivity.this, "xiaomi_123456", new RegisterPushCallBack() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                            Log.e("registerPush FAIL", "errorCode:" + errorCode
                                                                    + "   errorMsg:" + errorMsg);
                    }
                });
            }
        });

        //切换账号
        findViewById(ResourceUtils.getId("btn_switch")).setOnClickListener(v -> QianqiSDK.switchAccount(MainActivity.this));

        //账号注销
        findViewById(ResourceUtils.getId("btn_logout")).setOnClickListener(v -> QianqiSDK.logout(MainActivity.this));
    }

    /**
     * Calls may come from any thread, so the toast is always posted to the UI thread.
     */
    public void showToast(final String msg) {
        // Each call posts its own Runnable, so several calls in a row queue several toasts in
        // order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this,
                        msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("demo_tag", "onKeyDown");
        // Returning true consumes the back key, so it never reaches Activity's default handling.
        // What a back press does is left to QianqiSDK.backPressed, whose callback here only logs
        // the code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("demo_tag", "onKeyDown2");
            QianqiSDK.backPressed(MainActivity.this, new GameBackPressedCallBack() {
                @Override
                public void backPressedCallback(int code) {
                    Log.e("road7", "backPress Code" + code);
                }
            });
            return true;
        }
        // Every other key falls back to the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // As in onResume and onPause, super runs first and then the matching QianqiSDK method.
        QianqiSDK.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go only to QianqiSDK; super is not called here.
        QianqiSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
