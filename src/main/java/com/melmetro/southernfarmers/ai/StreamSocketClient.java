/*
 * Sends one request line over a plain TCP socket and hands each reply line to a callback on the
 * main thread. connect starts a background thread that connects with a 5-second timeout, writes
 * the parameters followed by a newline, and reads lines until the server closes the stream or
 * isRunning is cleared. Any exception is posted to onError. The finally block always calls
 * disconnect, which also stops the loop when called from another thread.
 */
package com.melmetro.southernfarmers.ai;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class StreamSocketClient {
    private final String host;
    private final int port;
    private final String requestParams;
    private volatile boolean isRunning;
    private Socket socket;

    public StreamSocketClient(String host, int port, String params) {
        this.host = host;
        this.port = port;
        this.requestParams = params;
    }

    public interface DataCallback {
        void onDataReceived(String rawData);
        void onError(Exception e);
    }

    public void connect(DataCallback callback) {
        new Thread(() -> {
            try {
                socket = new Socket();
                socket.connect(new InetSocketAddress(host, port), 5000);
                // A zero read timeout makes readLine block with no limit. The loop therefore ends
                // only at end of stream, or when disconnect closes the socket, which makes
                // readLine throw and reach onError.
                socket.setSoTimeout(0);

                isRunning = true;
                OutputStream out = socket.getOutputStream();
                out.write((requestParams + "\n").getBytes());
                out.flush();

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(socket.getInputStream())
                );

                while(isRunning) {
                    String line = reader.readLine();
                    if(line == null) break;
                    // Each posted task captures its own line, and tasks posted to the main looper
                    // run in order, so lines arrive in the order they were read.
                    new Handler(Looper.getMainLooper())
                            .post(() -> callback.onDataReceived(line));
                }
            } catch(Exception e) {
                new Handler(Looper.getMainLooper())
                        .post(() -> callback.onError(e));
            } finally {
                disconnect();
            }
        }).start();
    }

    public void disconnect() {
        isRunning = false;
        try {
            if(socket != null) socket.close();
        } catch(IOException ignored) {}
    }
}
