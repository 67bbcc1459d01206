/*
 * Stand-in for the network time server (Remote Config's ntp_server_host, asked by the app's
 * app.activity.TaskDispatcher kind 10 with commons-net's NTPUDPClient on UDP port 123). It listens
 * on 127.0.0.1 and answers each NTP client packet with a server packet built with commons-net's
 * NtpV3Impl/TimeStamp: receive and transmit time from its own clock, originate time copied from
 * the client's transmit time. A test may set the clock (fixed or shifted) with setClock.
 * Port 123 is a privileged port: binding it needs root (as on the project's machines and CI).
 */
package standin;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

public final class NtpResponder implements AutoCloseable {
    public static final int PORT = NtpV3Packet.NTP_PORT;
    /** Reference id of a stratum-1 server with a local clock: the text "LOCL". */
    private static final int REFERENCE_ID = 'L' << 24 | 'O' << 16 | 'C' << 8 | 'L';

    private final DatagramSocket socket;
    private final Thread thread;
    private final AtomicInteger answered = new AtomicInteger();
    private volatile Clock clock = Clock.systemUTC();

    /** A responder on 127.0.0.1:123, the port the app asks. */
    public NtpResponder() throws SocketException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        thread = new Thread(this::serve, "ntp-responder");
        thread.setDaemon(true);
    }

    public NtpResponder start() {
        thread.start();
        return this;
    }

    /** The clock whose time the answers carry. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /** How many client packets were answered. */
    public int answered() {
        return answered.get();
    }

    @Override
    public void close() throws InterruptedException {
        socket.close();
        thread.join(2000);
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket received = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(received);
            } catch (IOException e) {
                return;  // closed
            }
            if (received.getLength() < 48) {
                continue;  // not an NTP packet
            }
            NtpV3Impl request = new NtpV3Impl();
            request.setDatagramPacket(received);
            if (request.getMode() != NtpV3Packet.MODE_CLIENT) {
                continue;
            }
            TimeStamp now = TimeStamp.getNtpTime(clock.millis());
            NtpV3Impl reply = new NtpV3Impl();
            reply.setLeapIndicator(NtpV3Packet.LI_NO_WARNING);
            reply.setVersion(request.getVersion());
            reply.setMode(NtpV3Packet.MODE_SERVER);
            reply.setStratum(1);
            reply.setPoll(request.getPoll());
            reply.setPrecision(-20);
            reply.setReferenceId(REFERENCE_ID);
            reply.setReferenceTime(now);
            reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
            reply.setReceiveTimeStamp(now);
            reply.setTransmitTime(TimeStamp.getNtpTime(clock.millis()));
            DatagramPacket answer = reply.getDatagramPacket();
            answer.setAddress(received.getAddress());
            answer.setPort(received.getPort());
            try {
                socket.send(answer);
                answered.incrementAndGet();
            } catch (IOException e) {
                return;  // closed
            }
        }
    }
}
