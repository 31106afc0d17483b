package channel;

import static com.xiaomi.mipush.sdk.PushMessageReceiver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.qianqi.integrate.QianqiSDK;
import com.renlara.xiaomi.push.service.XiaoMiMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

// X7 push registration and token upload, X12 push messages.
public class PushTest extends Base {
    /**
     * Set only by tests that call serve and null otherwise, hence the check in stop.
     */
    private MockWebServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.shutdown();
    }

    private void serve(MockResponse r) throws Exception {
        MockWebServer s = new MockWebServer();
        s.enqueue(r);
        // The fixed port has to match the address the app sends to. The single enqueued response
        // answers the first request.
        s.start(InetAddress.getByName("127.0.0.1"), 18090);
        server = s;
    }

    @Test
    public void registerSendsToken() throws Exception {
        serve(new MockResponse());
        start();
        tap("push");
        // Waits up to five seconds for the upload and returns null on timeout.
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /push/token HTTP/1.1", r.getRequestLine());
        JSONObject b = new JSONObject(r.getBody().readUtf8());
        assertEquals("xiaomi_123456", b.getString("openId"));
        assertTrue(b.getString("token").matches("[0-9a-f]{32}"));
    }

    @Test
    public void serverFailureReachesOnFail() throws Exception {
        serve(new MockResponse().setResponseCode(500));
        start();
        // The latch lets the test wait up to five seconds for the callback, whichever thread
        // delivers it.
        CountDownLatch done = new CountDownLatch(1);
        int[] code = {0};
        QianqiSDK.registerPush(a, "xiaomi_123456", (c, m) -> {
            code[0] = c;
            done.countDown();
        });
        idle(0);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The server's HTTP 500 reaches the callback as its code.
        assertEquals(500, code[0]);
    }

    private static MiPushMessage msg(String title, String content) {
        MiPushMessage m = new MiPushMessage();
        m.setTitle(title);
        m.setContent(content);
        // Distinct notify ids (1 for a full message, 2 without a title, 3 without content) so each
        // message could post its own notification.
        m.setNotifyId(content == null ? 3 : title == null ? 2 : 1);
        return m;
    }

    private static Intent in(MiPushMessage m, String type) {
        // Built with the receiver library's own action and extra keys, so the receiver parses it
        // as a message of the given type.
        return new Intent(ACTION_RECEIVE_MESSAGE).putExtra(KEY_MESSAGE, m).putExtra(KEY_MESSAGE_TYPE, type);
    }

    @Test
    public void passThroughNotifies() {
        start();
        for (MiPushMessage m : new MiPushMessage[]{msg("t", "c"), msg(null, "c"), msg("t", null)}) {
            // setPackage limits the broadcast to this app's receivers.
            a.sendBroadcast(in(m, TYPE_PASS_THROUGH).setPackage(a.getPackageName()));
            idle(0);
        }
        List<Notification> all = shadowOf(a.getSystemService(NotificationManager.class)).getAllNotifications();
        // Only the message with both a title and content posts a notification.
        assertEquals(1, all.size());
        assertEquals("t", all.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("c", all.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * Reads a private field of o by reflection, to inspect what the receiver stored.
     */
    private static Object f(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Wraps a command result, with its code and arguments, in a KEY_COMMAND intent and passes it
     * straight to onReceive.
     */
    private void cmd(XiaoMiMessageReceiver r, String command, long code, String... args) {
        MiPushCommandMessage m = new MiPushCommandMessage();
        m.setCommand(command);
        m.setResultCode(code);
        m.setCommandArguments(List.of(args));
        r.onReceive(a, new Intent(ACTION_RECEIVE_MESSAGE).putExtra(KEY_COMMAND, m));
    }

    @Test
    public void recordsAsWritten() throws Exception {
        start();
        XiaoMiMessageReceiver r = new XiaoMiMessageReceiver();
        MiPushMessage m = msg(null, "hi");
        m.setTopic("news");
        r.onReceive(a, in(m, TYPE_CLICKED));
        m = msg(null, "yo");
        m.setAlias("al");
        m.setUserAccount("u");
        r.onReceive(a, in(m, TYPE_ARRIVED));
        // The clicked message records its topic. The arrived one records its alias and content but
        // leaves the user account null and the topic unchanged.
        assertEquals(List.of("news", "al", "yo"), List.of(f(r, "mTopic"), f(r, "mAlias"), f(r, "mMessage")));
        assertNull(f(r, "mUserAccount"));
        cmd(r, "subscribe-topic", 0, "sport");
        cmd(r, "set-alias", 0, "bob");
        cmd(r, "unset-alias", 1, "x");
        cmd(r, "accept-time", 0, "08:00", "22:00");
        // unset-alias with result code 1 leaves the alias bob from the previous command, and
        // accept-time stores its two arguments as start and end.
        assertEquals(List.of("sport", "bob", "08:00", "22:00"),
                List.of(f(r, "mTopic"), f(r, "mAlias"), f(r, "mStartTime"), f(r, "mEndTime")));
    }
}
