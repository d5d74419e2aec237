// Stand-in for Agora RTM's ResultCallback (real-time messaging SDK; the stand-in relays through the stand-in
// server's MQTT broker, see RtmClient): an asynchronous call's answer.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
