// Stand-in for the QianQi integration SDK (no registry serves it): voice chat answers.
package com.qianqi.integrate.callback;

import com.qianqi.integrate.bean.VoiceMessage;

public interface VoiceCallback {
    void loginCallback(String data, Integer subcode);

    void logoutCallback();

    void receiveVoiceMsg(VoiceMessage message);

    void OnStopAudioSpeechStatusCallBack(Integer subscode, Long msgId, String serverId, Integer flag, Integer language, String text, String savePath);

    void onSendAudioMessageCallBack(Long msgId, Integer subcode, String chatroomId, String serverId, Integer chatType, Integer distance, Boolean isRead, Integer msgType, Long createTime);

    void onDownloadCallBack(Integer subcode, VoiceMessage audioBody, String savePath);

    void onDownloadByUrlCallBack(Integer code, String voiceUrl, String savePath);
}
