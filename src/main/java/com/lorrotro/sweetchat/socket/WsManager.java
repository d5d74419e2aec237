/*
 * Keeps one OkHttp WebSocket to a fixed URL and tracks its status under the object's lock.
 * startConnect clears the manual-close flag and opens a socket. The listener marks the socket
 * connected on open, and when the current socket fails it schedules reconnectRunnable on the main
 * handler, which reports onReconnect and opens a fresh socket. stopConnect sets the flag, removes
 * any pending retry and drops the socket reference, so later callbacks from that socket no longer
 * match getWebSocket() and change nothing. Outgoing messages are refused unless the status is
 * CONNECTED.
 */
package com.lorrotro.sweetchat.socket;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * WebSocket 连接管理（okhttp），断开后按次数递增间隔重连，状态回调在主线程
 */
public class WsManager implements IWsManager {

    public static final int CONNECTED = 1;
    public static final int CONNECTING = 0;
    public static final int RECONNECT = 2;
    public static final int DISCONNECTED = -1;

    private static final long RECONNECT_INTERVAL = 10 * 1000;
    private static final long RECONNECT_MAX_TIME = 120 * 1000;

    private final String wsUrl;
    private final OkHttpClient mOkHttpClient;
    /**
     * Main-thread handler: it carries listener callbacks off OkHttp's threads and also runs the
     * delayed reconnects.
     */
    private final Handler wsMainHandler = new Handler(Looper.getMainLooper());
    private WebSocket mWebSocket;
    private WsStatusListener wsStatusListener;
    private int mCurrentStatus = DISCONNECTED;
    private boolean isManualClose = false;
    /**
     * Number of retries since the last successful open; it sets the next delay and is reset by
     * onOpen and stopConnect.
     */
    private int reconnectCount = 0;

    /**
     * Runs on the main thread after the backoff delay; buildConnect proceeds because tryReconnect
     * left the status at RECONNECT.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            buildConnect();
        }
    };

    private final WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, final Response response) {
            // Only the socket most recently created by buildConnect may become current; a stale
            // one that opens late is cancelled.
            if (webSocket != getWebSocket()) {
                webSocket.cancel();
                return;
            }
            mWebSocket = webSocket;
            setCurrentStatus(CONNECTED);
            // A successful open resets the backoff, so the next failure retries at once.
            reconnectCount = 0;
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onOpen(response);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final ByteString bytes) {
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onMessage(bytes);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, final int code, final String reason) {
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onClosing(code, reason);
                    }
                }
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, final int code, final String reason) {
            // A close from an older socket must not mark the current one disconnected.
            if (webSocket == getWebSocket()) {
                setCurrentStatus(DISCONNECTED);
            }
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onClosed(code, reason);
                    }
                }
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, final Response response) {
            // Only a failure of the current socket triggers a retry, so a socket dropped by
            // stopConnect does not reconnect.
            if (webSocket == getWebSocket()) {
                setCurrentStatus(DISCONNECTED);
                tryReconnect();
            }
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onFailure(t, response);
                    }
                }
            });
        }
    };

    public WsManager(String wsUrl) {
        this.wsUrl = wsUrl;
        // The 15-second ping makes a connection with no pong reply fail, which reaches onFailure
        // and so the reconnect path.
        this.mOkHttpClient = new OkHttpClient.Builder().pingInterval(15, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public synchronized WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return mCurrentStatus == CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    @Override
    public void startConnect() {
        isManualClose = false;
        buildConnect();
    }

    @Override
    public synchronized void stopConnect() {
        isManualClose = true;
        // Cancelling the pending retry stops a reconnect from reopening a socket after a manual
        // stop.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        if (mWebSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            mWebSocket.close(1000, "normal close");
            mWebSocket = null;
        }
        setCurrentStatus(DISCONNECTED);
    }

    private synchronized void buildConnect() {
        // Calls while CONNECTED or CONNECTING are ignored; only DISCONNECTED or RECONNECT open a
        // new socket.
        if (isWsConnected() || getCurrentStatus() == CONNECTING) {
            return;
        }
        setCurrentStatus(CONNECTING);
        mWebSocket = mOkHttpClient.newWebSocket(new Request.Builder().url(wsUrl).build(), mWebSocketListener);
    }

    private void tryReconnect() {
        if (isManualClose) {
            return;
        }
        setCurrentStatus(RECONNECT);
        // The delay is reconnectCount × 10 s, capped at 120 s: the first retry is immediate, the
        // fourth waits 30 s, and from the thirteenth on each waits 120 s.
        long delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        wsMainHandler.postDelayed(reconnectRunnable, delay);
        reconnectCount++;
    }

    @Override
    public boolean sendMessage(String msg) {
        // Returns false rather than queueing when there is no socket or the status is anything but
        // CONNECTED.
        return mWebSocket != null && isWsConnected() && mWebSocket.send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        return mWebSocket != null && isWsConnected() && mWebSocket.send(byteString);
    }
}
