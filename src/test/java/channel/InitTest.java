/*
 * Checks the start-up privacy consent flow and SDK init. Accepting stores consent and inits,
 * refusing ends the process, and an empty config fails init. Stored consent skips the dialog, and
 * the tests also cover the dialog's links and its content rules.
 */
package channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.qianqi.integrate.QianqiState;
import com.qianqi.integrate.bean.SDKConfigData;
import com.renlara.plugin.privacy.PrivacyDialog;
import com.renlara.plugin.privacy.content.CustomPrivacyContent;
import com.renlara.plugin.privacy.model.LinkModel;
import com.renlara.sdk.common.util.ResourceUtils;
import com.renlara.sdk.common.util.SpUtils;
import com.renlara.xiaomi.privacy.PrivacyDialogUtil;
import com.renlara.xiaomi.sdk.PocketSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

// X1: start, privacy consent and SDK init; init and privacy dialog rules.
public class InitTest extends Base {
    /**
     * Thrown by the test SecurityManager in place of a real exit, so that System.exit on the
     * refuse path can be caught.
     */
    static class Exit extends RuntimeException {
    }

    @Test
    public void agreeInits() {
        open();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrivacyDialog);
        click(d, "btn_positive");
        idle(1000);
        assertFalse(d.isShowing());
        assertTrue(SpUtils.getBoolean(PrivacyDialogUtil.IS_PRIVACY_POLICY_STATE));
        assertTrue(QianqiState.getInstance().privacyAgreed);
        assertEquals("初始化成功！", toast());
    }

    @Test
    public void refuseEndsProcess() {
        open();
        // checkPermission is left empty so every other check passes; only checkExit is
        // intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            click(ShadowDialog.getLatestDialog(), "btn_negative");
            // Reaching this line means the negative button did not call System.exit.
            fail();
        } catch (Exit e) {
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            // Restores the default of no SecurityManager for the rest of the JVM.
            System.setSecurityManager(null);
        }
        // Refusing shows no init toast.
        assertNull(toast());
    }

    @Test
    public void emptyPolicyUrlFails() throws Exception {
        open();
        // Dialog count before init, so the last assert shows that the failing init opened no new
        // dialog.
        int n = ShadowDialog.getShownDialogs().size();
        PocketSDK.getInstance().initSDK(a, new SDKConfigData(new JSONObject("{}")));
        idle(1000);
        assertEquals("初始化失败！", toast());
        assertEquals(n, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void storedConsentSkipsDialog() {
        SpUtils.putBoolean(PrivacyDialogUtil.IS_PRIVACY_POLICY_STATE, true);
        open();
        boolean[] agreed = {false};
        // Stored consent makes initPrivacyDialog call its callback synchronously, before any idle,
        // and show no dialog.
        PrivacyDialogUtil.initPrivacyDialog("7", "h", a, () -> agreed[0] = true);
        assertTrue(agreed[0]);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        idle(1000);
        assertEquals("初始化成功！", toast());
    }

    @Test
    public void linksJoinUrls() {
        open();
        // The dialog opened at launch uses the app's configured policy base.
        links(ShadowDialog.getLatestDialog(), "http://127.0.0.1:18090/policy/2882303761520000001/");
        PrivacyDialogUtil.initPrivacyDialog("7", "http://h/p/", a, () -> { });
        links(ShadowDialog.getLatestDialog(), "http://h/p/7/");
    }

    private void links(Dialog d, String base) {
        TextView tv = d.findViewById(ResourceUtils.getId(a, "tv_content"));
        Spanned s = (Spanned) tv.getText();
        ClickableSpan[] sp = s.getSpans(0, s.length(), ClickableSpan.class);
        // getSpans gives no guaranteed order, so the spans are sorted by start position to line up
        // with the texts and urls arrays.
        Arrays.sort(sp, Comparator.comparingInt(s::getSpanStart));
        String[] texts = {"《用户协议》", "《隐私政策》", "《小米游戏隐私政策》"};
        // The third link is a fixed address that does not use base.
        String[] urls = {base + "tiaokuan.html", base + "PrivacyProtocol.html",
                "https://privacy.mi.com/xiaomigame-sdk/zh_CN/"};
        assertEquals(3, sp.length);
        for (int i = 0; i < 3; i++) {
            assertEquals(texts[i], s.subSequence(s.getSpanStart(sp[i]), s.getSpanEnd(sp[i])).toString());
            // Clicking a span starts a view Activity whose data is the link url.
            sp[i].onClick(tv);
            assertEquals(urls[i], shadowOf(a).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void customContentNeedsTextAndLinks() {
        open();
        // One builder lacks content and the other lacks links; either one makes show throw
        // NullPointerException.
        for (CustomPrivacyContent c : new CustomPrivacyContent[]{
                new CustomPrivacyContent.Builder().setLinkModelList(List.of(new LinkModel("x", "u"))).build(),
                new CustomPrivacyContent.Builder().setContent("x").build()}) {
            assertThrows(NullPointerException.class, () -> new PrivacyDialog(a, c).show(PrivacyDialog.Mode.CENTER));
        }
    }
}
