/*
 * Lets a bound client open, write to and close one chat WebSocket, and passes the socket's events
 * to the single callback the client sets. mWebSocket is the shared state. The synchronized methods
 * set and clear it, and the listener clears it through clear when its own socket ends. That way a
 * later createConnect opens a fresh socket.
 */
package com.pritenor.brgpt.net.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.utils.MgrLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Bound service holding one chat WebSocket to the API host. Messages sent before the socket opens
 * wait in OkHttp's queue and go out once it opens. The callbacks run on OkHttp's threads.
 */
public class WebSocketService extends Service {
    private static final String TAG = "WebSocketService";

    /**
     * Returned on every bind; getService gives the client this service object itself.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * One client is reused for every socket this service opens.
     */
    private OkHttpClient mClient = new OkHttpClient();
    /**
     * Non-null from createConnect until close, cancel, or the socket's closing or failure. While
     * it is set, createConnect returns at once.
     */
    private WebSocket mWebSocket;
    /**
     * When null, socket events are dropped.
     */
    private WebSocketCallback mWebSocketCallback;

    public class LocalBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setWebSocketCallback(WebSocketCallback webSocketCallback) {
        this.mWebSocketCallback = webSocketCallback;
    }

    /**
     * Opens a socket when none is open or opening.
     */
    public synchronized void createConnect() {
        if (mWebSocket != null) {
            return;
        }
        // ws:// or wss:// after the base URL's scheme
        String url = System.getProperty("brgpt.base.url", ApiConfig.BASE_URL).replaceFirst("http", "ws") + "WebSockets/GetChatApi";
        MgrLog.d(TAG, "createConnect:" + url);
        Request request = new Request.Builder().url(url).build();
        // newWebSocket starts connecting in the background and returns at once. mWebSocket is
        // therefore set before onOpen, and a second createConnect during opening returns early.
        mWebSocket = mClient.newWebSocket(request, new SocketListener());
    }

    /**
     * With no socket, the text is dropped.
     */
    public synchronized void send(String text) {
        if (mWebSocket != null) {
            mWebSocket.send(text);
        }
    }

    public synchronized void close() {
        if (mWebSocket != null) {
            // Code 1000 is a normal closure. The listener's onClosed still follows later, but
            // clear leaves mWebSocket alone then.
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
    }

    public synchronized void cancel() {
        if (mWebSocket != null) {
            mWebSocket.cancel();
            mWebSocket = null;
        }
    }

    /**
     * Compares by identity so that late events from an old socket cannot clear a newer one. For
     * example, after close, then createConnect, the old socket's onClosed finds a different
     * mWebSocket and changes nothing.
     */
    private synchronized void clear(WebSocket webSocket) {
        if (mWebSocket == webSocket) {
            mWebSocket = null;
        }
    }

    private class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (mWebSocketCallback != null) {
                mWebSocketCallback.onOpen();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (mWebSocketCallback != null) {
                mWebSocketCallback.onMessage(text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // the server closes: answer its close so onClosed follows
            clear(webSocket);
            // Code 1000 is a normal closure.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            clear(webSocket);
            if (mWebSocketCallback != null) {
                mWebSocketCallback.onClosed();
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            MgrLog.d(TAG, "onFailure:" + t);
            clear(webSocket);
            if (mWebSocketCallback != null) {
                mWebSocketCallback.onFailure();
            }
        }
    }

    public interface WebSocketCallback {
        void onMessage(String text);

        void onOpen();

        void onFailure();

        void onClosed();
    }
}
