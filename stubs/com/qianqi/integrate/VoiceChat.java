// Stand-in for the QianQi integration SDK (no registry serves it): in-process voice chat; recordings are silent WAV files.
package com.qianqi.integrate;

import android.content.Context;

import com.qianqi.integrate.bean.MessageBodyAudio;
import com.qianqi.integrate.bean.VoiceMessage;
import com.qianqi.integrate.callback.VoiceCallback;
import com.renlara.sdk.common.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

final class VoiceChat {
    private static final int MSG_TYPE_AUDIO = 1;
    private static final int RATE = 8000;
    private static final Map<Long, VoiceMessage> messages = new HashMap<>();
    private static VoiceCallback callback;
    private static File dir;
    private static long nextMsgId = 1;
    private static String userId;
    private static String room;
    private static long recordStart;
    private static String recordReceiver;
    private static int recordChatType;
    private static String recordExtra;

    static synchronized void init(Context context, VoiceCallback cb) {
        callback = cb;
        dir = new File(context.getCacheDir(), "qianqi_voice");
    }

    static synchronized void login(String gameUserId) {
        userId = gameUserId;
        if (callback != null) callback.loginCallback(gameUserId, 0);
    }

    static synchronized void logout() {
        userId = null;
        if (callback != null) callback.logoutCallback();
    }

    static synchronized void joinRoom(String chatRoomId) {
        room = chatRoomId;
        LogUtils.d("voice joinChatRoom " + chatRoomId);
    }

    static synchronized void leaveRoom(String chatRoomId) {
        room = null;
        LogUtils.d("voice leaveChatRoom " + chatRoomId);
    }

    static synchronized void startRecord(String receiverId, int chatType, String extra) {
        recordStart = System.currentTimeMillis();
        recordReceiver = receiverId;
        recordChatType = chatType;
        recordExtra = extra;
    }

    static synchronized void cancelRecord() {
        recordStart = 0;
    }

    static synchronized void stopAndSend() {
        if (callback == null) return;
        String target = room != null ? room : recordReceiver;
        if (recordStart == 0) {
            callback.onSendAudioMessageCallBack(0L, 1, target, "", 0, 0, false, MSG_TYPE_AUDIO, 0L);
            return;
        }
        long now = System.currentTimeMillis();
        int seconds = (int) Math.max(1, Math.min(60, (now - recordStart) / 1000));
        recordStart = 0;
        long msgId = nextMsgId++;
        File file = new File(dir, msgId + ".wav");
        try {
            writeSilentWav(file, seconds);
        } catch (IOException e) {
            LogUtils.e("voice record failed: " + e);
            callback.onSendAudioMessageCallBack(msgId, 2, target, "", recordChatType, 0, false, MSG_TYPE_AUDIO, 0L);
            return;
        }
        int createTime = (int) (now / 1000);
        VoiceMessage message = new VoiceMessage(msgId, recordChatType, target, userId, MSG_TYPE_AUDIO, createTime,
                file.getAbsolutePath(), 0, new MessageBodyAudio(seconds, recordExtra));
        messages.put(msgId, message);
        callback.onSendAudioMessageCallBack(msgId, 0, target, "", recordChatType, seconds, false, MSG_TYPE_AUDIO, (long) createTime);
        callback.receiveVoiceMsg(message);
    }

    static synchronized void download(long msgId, String savePath) {
        if (callback == null) return;
        VoiceMessage message = messages.get(msgId);
        if (message == null) {
            callback.onDownloadCallBack(1, null, savePath);
            return;
        }
        File target = new File(savePath);
        target.getParentFile().mkdirs();
        try {
            Files.copy(new File(message.getSavePath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onDownloadCallBack(2, message, savePath);
            return;
        }
        callback.onDownloadCallBack(0, message, savePath);
    }

    /** Logs the path being played (null = stopped). */
    static synchronized void play(String path) {
        LogUtils.d(path == null ? "voice stopPlayAudio" : "voice startPlayAudio " + path);
    }

    /** 16-bit mono PCM of zeros. */
    private static void writeSilentWav(File file, int seconds) throws IOException {
        int data = RATE * 2 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
    }
}
