package com.mivirel.device.utils;

import com.mivirel.device.UrlConfig;
import com.mivirel.device.widget.myDialog.MyImageMsgDialog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Gives a gateway the home Wi-Fi as a smart-config task does: the network name and password go out
 * as datagrams, again every half second, until the gateway comes online and the task is stopped.
 */
public class WifiConnectTask {

    private volatile boolean running;
    private Thread sender;

    public void start(MyImageMsgDialog dialog, String ssid, String password) {
        final byte[] payload = (ssid + "\n" + password).getBytes(StandardCharsets.UTF_8);
        // running is set before the thread starts, so isRunning is true at once. A stop before the
        // first pass means nothing is sent.
        running = true;
        sender = new Thread("wifi-config") {
            @Override
            public void run() {
                try {
                    DatagramSocket socket = new DatagramSocket();
                    try {
                        InetAddress host = InetAddress.getByName(URI.create(UrlConfig.baseUrl).getHost());
                        while (running) {
                            // The payload is the name, a newline and the password in UTF-8. It
                            // goes to the host of UrlConfig.baseUrl.
                            socket.send(new DatagramPacket(payload, payload.length, host, UrlConfig.smartConfigPort));
                            Thread.sleep(500);
                        }
                    } finally {
                        // The socket is closed however the loop ends.
                        socket.close();
                    }
                } catch (Exception e) {
                    // Any failure, including an interrupt during the sleep, ends sending and makes
                    // isRunning false.
                    running = false;
                }
            }
        };
        sender.start();
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
