// Stand-in for Agora RTM's ErrorInfo (real-time messaging SDK; the stand-in relays through the stand-in
// server's MQTT broker, see RtmClient): why a call failed.
package io.agora.rtm;

public class ErrorInfo {
    private final int errorCode;
    private final String errorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorDescription;
    }
}
