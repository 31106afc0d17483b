package game;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import demo.JSBridge;
import demo.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import layaair.game.browser.ExportJavaFunction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Rules: Utils role defaults/bad JSON, zip and delete; refused names; safe-area cap; jsString escaping. */
public class RulesTest extends GameBase {
    @Test
    public void roleParams() {
        assertEquals("RoleParams{serverId=serverId is null, platformServerId=null, serverName=serverName is null, roleId=r1, roleName=roleName is null,"
                + " roleLevel=roleLevel is null, vipLevel=-1, rExInfo=null}", Utils.getRoleParams("{\"roleId\":\"r1\"}").toString());
        assertTrue(Utils.getRoleParams("{\"vipLevel\":\"x\"}").toString().contains("vipLevel=0"));
        assertNull(Utils.getRoleParams("not json"));
    }

    @Test
    public void zipAndDelete() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File dir = new File(cache, "logs");
        File zip = new File(cache, "l.zip");
        assertFalse(Utils.compressZip(dir.getPath(), zip.getPath()));
        dir.mkdirs();
        assertFalse(Utils.compressZip(dir.getPath(), zip.getPath()));
        assertFalse(zip.exists());
        new File(dir, "sub").mkdirs();
        Files.writeString(new File(dir, "sub/a.txt").toPath(), "a");
        assertTrue(Utils.compressZip(dir.getPath(), zip.getPath()));
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals(List.of("logs/sub/a.txt"), Collections.list(z.entries()).stream().map(e -> e.getName()).toList());
        }
        Utils.deleteDirectory(zip.getPath());
        assertTrue(zip.exists());
        Utils.deleteDirectory(dir.getPath());
        assertFalse(dir.exists());
    }

    @Test
    public void namesLeavingTheirFolderRefused() {
        login();
        shadowOf(act.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        JSBridge.saveScreenshot(png(), "../x.jpg", 1, 3, "t", "d");
        idle(0);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "x.jpg").exists());
        assertTrue(ExportJavaFunction.callbacks.isEmpty());
        JSBridge.downloadVoice("1", "../../../x");
        assertTrue(js().isEmpty());
        assertFalse(new File(act.getCacheDir(), "x.wav").exists());
    }

    @Test
    public void safeAreaCappedAt80() {
        JSBridge.callJS_getNoSafeAreaHeight(120, 30, 90);
        JSBridge.callJS_getNoSafeAreaHeight(80, 81, 0);
        assertEquals(List.of("NativeChannel.getNoSafeAreaHeight(80,30,90)", "NativeChannel.getNoSafeAreaHeight(80,80,0)"), js());
    }

    @Test
    public void voiceStringsEscaped() {
        start();
        JSBridge.startRecordAudioMessage("", 2, "a\"b\\c'\n\u0001<>\u2028\u2029");
        JSBridge.stopAndSendAudioMessage();
        assertTrue(last(), last().endsWith(", 0, \"a\\\"b\\\\c\\'\\u000a\\u0001\\u003c\\u003e\\u2028\\u2029\")"));
    }
}
