// Stand-in for a gateway in pairing mode: it listens on loopback for the Wi-Fi a smart-config
// task sends ("ssid\npassword"), keeps it, and joins: the cloud server marks it online and pushes
// that to its owner's app.
package com.mivirel.server;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

public class GatewayDevice {

    private final DatagramSocket socket;
    private final CloudServer server;
    private final String mac;
    private volatile String ssid;
    private volatile String password;

    private GatewayDevice(CloudServer server, String mac, DatagramSocket socket) {
        this.server = server;
        this.mac = mac;
        this.socket = socket;
    }

    /** Listens on the given port of 127.0.0.1 (0 for any free one). */
    public static GatewayDevice start(CloudServer server, String mac, int port) {
        try {
            final GatewayDevice gateway = new GatewayDevice(server, mac,
                    new DatagramSocket(port, InetAddress.getByName("127.0.0.1")));
            Thread listener = new Thread("gateway-" + mac) {
                @Override
                public void run() {
                    gateway.listen();
                }
            };
            listener.setDaemon(true);
            listener.start();
            return gateway;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start gateway " + mac, e);
        }
    }

    private void listen() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String[] wifi = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n", 2);
                if (wifi.length == 2 && ssid == null) {
                    ssid = wifi[0];
                    password = wifi[1];
                    server.gatewayOnline(mac);
                }
            } catch (SocketException e) {
                return;
            } catch (Exception e) {
                // a malformed datagram is ignored
            }
        }
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public void stop() {
        socket.close();
    }
}
