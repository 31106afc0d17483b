// Stand-in for the QianQi integration SDK (no registry serves it): body of a voice message.
package com.qianqi.integrate.bean;

public class MessageBodyAudio {
    private final int audioTime;
    private final String param;

    public MessageBodyAudio(int audioTime, String param) {
        this.audioTime = audioTime;
        this.param = param;
    }

    /** Length in seconds. */
    public int getAudioTime() {
        return audioTime;
    }

    /** The sender's extra text. */
    public String getParam() {
        return param;
    }

    @Override
    public String toString() {
        return "MessageBodyAudio{audioTime=" + audioTime + ", param=" + param + "}";
    }
}
