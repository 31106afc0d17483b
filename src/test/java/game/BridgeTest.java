/*
 * Calls the static JSBridge methods that the game script uses and checks their effects. These
 * include the script calls sent back (read with last and js), SDK state in QianqiState, started
 * intents, dialogs, files and logs, and what TDAnalytics and CrashReport hold in their fields.
 * Most tests log in first, while floatIcon, splash and logsAndUserData only start the game. Tests
 * that change shared values, such as the pay result or the config JSON, restore them in finally
 * blocks.
 */
package game;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.content.pm.*;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.TDAnalytics;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.QianqiState;
import com.renlara.sqh5.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import demo.JSBridge;
import demo.MainActivity;
import demo.SplashDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.*;

/** Script-called methods: pay, events, services, intents, permissions, share, voice, float icon, splash, logs. */
public class BridgeTest extends GameBase {
    /**
     * Role JSON passed wherever a bridge method takes role data. vipLevel is a number while the
     * other fields are strings.
     */
    static final String ROLE = "{\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"9\",\"vipLevel\":2}";

    /**
     * Pays with fixed order o1 and product p1, then returns the newest script call, which carries
     * the mapped result.
     */
    static String pay() {
        JSBridge.pay(1, "o1", "p1", "cp1", "gem", "d", "6", 60, "", 1, "gem", "10", "", "s1", "ps1", "S", "r1", "Ann", "9", 2, "");
        return last();
    }

    @Test
    public void payFromScript() {
        login();
        try {
            // Pay codes map to script results: -18003 gives -1, 0 gives 1 and -18004 gives 0. The
            // finally block puts back -18003 for later tests.
            assertEquals("NativeChannel.onPayResult(-1)", pay());
            MiCommplatform.setPayResultForTest(0);
            assertEquals("NativeChannel.onPayResult(1)", pay());
            MiCommplatform.setPayResultForTest(-18004);
            assertEquals("NativeChannel.onPayResult(0)", pay());
        } finally {
            MiCommplatform.setPayResultForTest(-18003);
        }
    }

    @Test
    public void gameEvent() {
        login();
        JSBridge.postGameEvent(1040, ROLE, "e1");
        // An empty role string reuses the role from the previous event: the second event equals
        // the first with only code and exInfo changed.
        JSBridge.postGameEvent(1024, "", "e2");
        List<String> ev = QianqiState.getInstance().gameEvents;
        assertTrue(ev.get(0), ev.get(0).matches("SubmitExtraDataParams\\{code=1040, roleParams=RoleParams\\{serverId=s1, .*roleId=r1, roleName=Ann, roleLevel=9, vipLevel=2, .*exInfo=e1}.*"));
        assertEquals(ev.get(0).replace("1040", "1024").replace("e1", "e2"), ev.get(1));
    }

    @Test
    public void trackEvent() {
        login();
        // Cleared so that indices 0 to 2 refer to the three calls below.
        QianqiState.getInstance().trackedEvents.clear();
        // The first argument picks the kind: 1 page, 2 click, 0 process. The second is the process
        // node, and the last two name the page.
        JSBridge.trackEvent(1, 0, ROLE, "", "", "shop", "Shop");
        JSBridge.trackEvent(2, 0, ROLE, "buy", "p1", "shop", "Shop");
        JSBridge.trackEvent(0, 3, ROLE, "load", "res", "", "");
        List<Object[]> t = QianqiState.getInstance().trackedEvents;
        assertEquals("PageBean{topic='shop', title='Shop'}", t.get(0)[0].toString());
        assertEquals("ClickBean{page=PageBean{topic='shop', title='Shop'}, action='buy', actionParam='p1'}", t.get(1)[0].toString());
        assertEquals("ProcessBean{name='load', describe='res', node=3}", t.get(2)[0].toString());
        // Process events also record a fixed success map beside the bean.
        assertEquals(Map.of("messageType", 1, "message", "success", "isSuccess", 1), t.get(2)[1]);
    }

    @Test
    public void tdAnalytics() throws Exception {
        login();
        JSBridge.postTDAnalyticsEvent("lv", "{\"lv\":3}", ROLE);
        // The super property token is read from the stored login result JSON, and roleName comes
        // from the role argument.
        assertEquals(new JSONObject(MainActivity.loginResult).getString("token"), TDAnalytics.superProperties.getString("token"));
        assertEquals("Ann", TDAnalytics.userProperties.getString("roleName"));
        JSONObject e = TDAnalytics.events.get(TDAnalytics.events.size() - 1);
        assertEquals("lv", e.getString("event"));
        assertEquals(3, e.getJSONObject("properties").getInt("lv"));
        MainActivity.loginResult = null;
        // With no login result the event is still recorded.
        JSBridge.postTDAnalyticsEvent("lv", "{\"lv\":4}", ROLE);
        assertEquals(4, TDAnalytics.events.get(TDAnalytics.events.size() - 1).getJSONObject("properties").getInt("lv"));
    }

    @Test
    public void services() {
        login();
        JSBridge.openPersonalCenter("{}");
        JSBridge.openCustomerService(ROLE);
        // Both calls toast the same text, so there are two toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("暂未开启", ShadowToast.getTextOfLatestToast());
        // The evaluation call opens the market details page for the app's package once a store
        // resolves it.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renlara.sqh5.mi"));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.xiaomi.market";
        ri.activityInfo.name = "com.xiaomi.market.A";
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(store, ri);
        JSBridge.openEvaluationSystem("{}");
        assertEquals(store.getData(), shadowOf(act).getNextStartedActivity().getData());
    }

    @Test
    public void intents() {
        login();
        ShadowActivity sa = shadowOf(act);
        JSBridge.openURL("http://127.0.0.1/x");
        assertEquals("http://127.0.0.1/x", sa.getNextStartedActivity().getDataString());
        JSBridge.openQQService("123");
        // Without the package installed only a script message is sent. After installing it, the
        // chat URI carries the number as uin.
        assertEquals("NativeChannel.showMsg(\"未检测到QQ，请先安装QQ\")", last());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(act.getPackageManager()).installPackage(qq);
        JSBridge.openQQService("123");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123&version=1", sa.getNextStartedActivity().getDataString());
        JSBridge.requestPhoto();
        ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
        // Photo picking uses request code 2, and the picked URI is sent back to the script as a
        // quoted string.
        assertEquals(2, r.requestCode);
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        sa.receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://m/1")));
        assertEquals("NativeChannel.getPhotoURI(\"content://m/1\")", last());
        JSBridge.requestSetting();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, sa.getNextStartedActivity().getAction());
        JSBridge.copyStr("abc");
        assertEquals("abc", ((ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    String ask(String p) {
        // With prompting on, a missing permission returns 0 and opens an explaining AlertDialog.
        // Its title is fixed and its message depends on the permission.
        assertEquals(0, JSBridge.checkPermission(p, true));
        idle(0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.permission_desc), shadowOf(d).getTitle().toString());
        return shadowOf(d).getMessage().toString();
    }

    @Test
    public void permission() {
        login();
        ShadowApplication app = shadowOf(act.getApplication());
        app.denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE, RECORD_AUDIO);
        // With prompting off, a missing permission returns 0 without any dialog.
        assertEquals(0, JSBridge.checkPermission(RECORD_AUDIO, false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(act.getString(R.string.permission_desc_microphone), ask(RECORD_AUDIO));
        assertEquals(act.getString(R.string.permission_desc_deviceInfo), ask(READ_PHONE_STATE));
        assertEquals(act.getString(R.string.permission_desc_storage), ask(READ_EXTERNAL_STORAGE));
        // Accepting the storage dialog requests read and write storage together.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadowOf(act).getLastRequestedPermission().requestedPermissions);
        app.grantPermissions(READ_EXTERNAL_STORAGE, RECORD_AUDIO);
        assertEquals(1, JSBridge.checkPermission(RECORD_AUDIO, true));
        // Storage counts as granted only when both read and write are granted, while RECORD_AUDIO
        // needs only itself.
        assertEquals(0, JSBridge.checkPermission(READ_EXTERNAL_STORAGE, false));
        app.grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertEquals(1, JSBridge.checkPermission(READ_EXTERNAL_STORAGE, false));
    }

    @Test
    public void share() throws Exception {
        login();
        shadowOf(act.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ShadowActivity sa = shadowOf(act);
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "sqh5/a.jpg");
        // Mode 0 saves into DCIM/sqh5 and broadcasts the file URI, and starts no Activity.
        JSBridge.saveScreenshot(png(), "a.jpg", 0, 3, "t", "d");
        idle(0);
        assertTrue(f.length() > 0);
        List<Intent> bc = shadowOf(act.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(f), bc.get(bc.size() - 1).getData());
        assertNull(sa.getNextStartedActivity());
        JSBridge.saveScreenshot(png(), "a.jpg", 1, 3, "t", "d");
        idle(0);
        Intent send = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(List.of("JSBridge.saveScreenshot(1)"), ExportJavaFunction.callbacks);
        JSBridge.shareURL(3, "t", "d", "http://u");
        // The shared text is the description, a newline, then the url.
        assertEquals("d\nhttp://u", ((Intent) sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // socialPlugin takes the same data as one JSON object, and its url becomes the shared
        // text.
        JSBridge.socialPlugin("{\"code\":3,\"title\":\"T\",\"url\":\"http://v\"}");
        assertEquals("http://v", ((Intent) sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void voice() {
        login();
        JSBridge.voiceLogin("u1", "1", "t");
        assertEquals("NativeChannel.voiceLoginSuccess()", last());
        JSBridge.joinChatRoom("g1");
        JSBridge.startRecordAudioMessage("", 3, "ex");
        JSBridge.cancelRecordAudio();
        JSBridge.stopAndSendAudioMessage();
        // Cancelling a recording makes the next stop fail with a script message.
        assertEquals("NativeChannel.showMsg(\"语音发送失败\")", last());
        JSBridge.startRecordAudioMessage("", 3, "ex");
        JSBridge.stopAndSendAudioMessage();
        // A sent message yields two calls: the send callback with a numeric id, second to last,
        // then receiveVoiceMsg with the same id and a wav path.
        List<String> s = js();
        Matcher m = Pattern.compile("NativeChannel.onSendAudioMessageCallBack\\(\"(\\d+)\", 0, \"g1\", \"\", 3, 1, false, 1, \\d+\\)").matcher(s.get(s.size() - 2));
        assertTrue(s.get(s.size() - 2), m.matches());
        String id = m.group(1);
        assertTrue(last(), last().matches("NativeChannel.receiveVoiceMsg\\(3, \"g1\", \"u1\", \"" + id + "\", 1, \\d+, 1, \".+\\.wav\", 0, \"ex\"\\)"));
        JSBridge.downloadVoice(id, "a");
        File f = new File(act.getCacheDir(), "road7voice/road7_a.wav");
        assertEquals("NativeChannel.onDownLoadAudioMessageCallBack(\"" + id + "\", \"" + f + "\")", last());
        // More than 44 bytes means audio data beyond a standard WAV header; the download also
        // plays the file.
        assertTrue(f.length() > 44);
        assertTrue(logged("Road7", "voice startPlayAudio " + f));
        // An id of -5 makes the download fail.
        JSBridge.downloadVoice("-5", "b");
        assertEquals("NativeChannel.showMsg(\"语音下载失败\")", last());
        JSBridge.startPlayAudio("p");
        JSBridge.stopPlayAudio();
        JSBridge.leaveChatRoom("g1");
        JSBridge.voiceLogout();
        assertTrue(logged("Road7", "voice startPlayAudio p") && logged("Road7", "voice stopPlayAudio")
                && logged("Road7", "voice leaveChatRoom g1") && logged("Road7", "voice leaveChatRoom "));
    }

    @Test
    public void floatIcon() {
        start();
        JSBridge.setFloatVisible(true);
        assertTrue(QianqiState.getInstance().floatVisible);
        JSBridge.setFloatVisible(false);
        assertFalse(QianqiState.getInstance().floatVisible);
    }

    @Test
    public void splash() throws Exception {
        start();
        SplashDialog sp = MainActivity.mSplashDialog;
        TextView tips = sp.findViewById(R.id.tipsView);
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#00ff00");
        JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
        JSBridge.loading(50);
        // The tip text is the current tip plus the loading percent, and idling three seconds moves
        // on to the next tip.
        idle(0);
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) sp.findViewById(R.id.layout).getBackground()).getColor());
        assertEquals("a 50%", tips.getText().toString());
        idle(3000);
        assertEquals("b 50%", tips.getText().toString());
        JSBridge.showTextInfo(false);
        JSBridge.loginSceneEnterOver();
        JSBridge.hideSplash();
        idle(0);
        // showTextInfo(false) hides the tips as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, tips.getVisibility());
        assertTrue(sp.loginSceneEnterOver);
        assertFalse(sp.isShowing());
    }

    @Test
    public void logsAndUserData() throws Exception {
        start();
        JSBridge.nativeLog("t", "m");
        // nativeLog writes under TAG_H5 with an emoji prefix and two spaces between the tag and
        // the message.
        assertTrue(logged("TAG_H5", "🍏t  m"));
        JSBridge.pushUserData("k", "v");
        // Without buglyAppId in the config no user data is stored, and the key name is logged.
        assertTrue(CrashReport.userData.isEmpty());
        assertTrue(logged("TAG", "buglyAppId"));
        // Puts buglyAppId into the private config JSON by reflection. The finally block removes it
        // so later tests see the config unchanged.
        Field f = QianqiSDK.getConfigData().getClass().getDeclaredField("json");
        f.setAccessible(true);
        JSONObject cfg = (JSONObject) f.get(QianqiSDK.getConfigData());
        cfg.put("buglyAppId", "b1");
        try {
            JSBridge.pushUserData("k", "v");
        } finally {
            cfg.remove("buglyAppId");
        }
        assertEquals("v", CrashReport.userData.get("k"));
    }
}
