package com.zenvelor.pusher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaCodec;
import android.os.Looper;

import com.zenvelor.pusher.rtmp.SrsFlvMuxer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Live push (job 26): the pusher's RTMP publishing against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class PusherRtmpTest {

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private Pusher newPusher() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IPusherListener listener = (IPusherListener) Proxy.newProxyInstance(
                IPusherListener.class.getClassLoader(), new Class<?>[]{IPusherListener.class},
                (proxy, method, args) -> {
                    events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        return new Pusher(activity, null, new PusherParameters.Builder().build(), listener);
    }

    private void awaitEvent(String event) throws InterruptedException {
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(event + " in " + events, events.contains(event));
    }

    @Test
    public void publishesFlvVideoTagsAfterHandshakeAndPublish() throws Exception {
        RtmpServer server = new RtmpServer();
        new Thread(server).start();
        Pusher pusher = newPusher();
        SrsFlvMuxer muxer = new SrsFlvMuxer(pusher.new FlvListener());
        String url = "rtmp://127.0.0.1:" + server.socket.getLocalPort() + "/live/room1";
        muxer.start(url);

        byte[] sps = {0x67, 0x42, (byte) 0xC0, 0x1E, 0x11};
        byte[] pps = {0x68, (byte) 0xCE, 0x3C};
        byte[] idr = {0x65, (byte) 0x88, 0x00, 0x01};
        ByteArrayOutputStream config = new ByteArrayOutputStream();
        for (byte[] nal : new byte[][]{sps, pps}) {
            config.write(new byte[]{0, 0, 0, 1});
            config.write(nal);
        }
        write(muxer, config.toByteArray(), MediaCodec.BUFFER_FLAG_CODEC_CONFIG, 0);
        byte[] frame = new byte[idr.length + 4];
        frame[3] = 1;
        System.arraycopy(idr, 0, frame, 4, idr.length);
        write(muxer, frame, MediaCodec.BUFFER_FLAG_KEY_FRAME, 40_000);

        byte[] header = server.video.poll(5, TimeUnit.SECONDS);
        byte[] keyFrame = server.video.poll(5, TimeUnit.SECONDS);
        assertEquals(3, server.version);
        assertEquals(Arrays.asList("connect", "createStream", "publish"), server.commands);
        assertEquals("live", server.app);
        assertEquals("room1", server.streamName);
        // AVC sequence header: keyframe/AVC, packet type 0, then the decoder configuration record
        assertNotNull(header);
        assertArrayEquals(new byte[]{0x17, 0, 0, 0, 0, 1, 0x42, (byte) 0xC0, 0x1E, (byte) 0xFF, (byte) 0xE1, 0, 5},
                Arrays.copyOf(header, 13));
        // the keyframe: packet type 1, then the NAL unit with a 4-byte length in place of its start code
        assertArrayEquals(new byte[]{0x17, 1, 0, 0, 0, 0, 0, 0, 4, 0x65, (byte) 0x88, 0, 1}, keyFrame);
        awaitEvent("onRtmpConnected[" + url + "]");
        assertEquals("onRtmpConnecting[" + url + "]", events.get(0));

        muxer.stop();
        awaitEvent("onRtmpStopped[" + url + "]");
        server.socket.close();
    }

    @Test
    public void refusedConnectionReportsErrorThenDisconnectAfterRetries() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        Pusher pusher = newPusher();
        SrsFlvMuxer muxer = new SrsFlvMuxer(pusher.new FlvListener());
        String url = "rtmp://127.0.0.1:" + port + "/live/room1";
        muxer.setRetry(1, 0, pusher.new SrsListener());
        muxer.start(url);

        awaitEvent("onDisconnect");
        assertEquals(Arrays.asList("onRtmpConnecting[" + url + "]", "onRtmpError[-1]",
                "onReconnect[" + url + "]", "onRtmpConnecting[" + url + "]", "onRtmpError[-1]",
                "onDisconnect"), events);
    }

    private static void write(SrsFlvMuxer muxer, byte[] data, int flags, long ptsUs) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, data.length, ptsUs, flags);
        muxer.writeSampleData(SrsFlvMuxer.VIDEO_TRACK, ByteBuffer.wrap(data), info);
    }

    /** A minimal RTMP server: handshake, answers to connect/createStream/publish, keeps video bodies. */
    private static final class RtmpServer implements Runnable {
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final List<String> commands = Collections.synchronizedList(new ArrayList<>());
        final BlockingQueue<byte[]> video = new LinkedBlockingQueue<>();
        volatile int version;
        volatile String app;
        volatile String streamName;

        RtmpServer() throws IOException {
        }

        @Override
        public void run() {
            try (Socket client = socket.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                OutputStream out = client.getOutputStream();
                version = in.readUnsignedByte();
                byte[] c1 = new byte[1536];
                in.readFully(c1);
                out.write(3);
                out.write(new byte[1536]);
                out.write(c1);
                out.flush();
                in.readFully(new byte[1536]);
                int chunkSize = 128;
                Map<Integer, int[]> headers = new HashMap<>();
                Map<Integer, ByteArrayOutputStream> bodies = new HashMap<>();
                while (true) {
                    int csid = in.readUnsignedByte();
                    if ((csid >> 6) == 0) {
                        byte[] h = new byte[11];
                        in.readFully(h);
                        headers.put(csid, new int[]{((h[3] & 0xff) << 16) | ((h[4] & 0xff) << 8) | (h[5] & 0xff), h[6]});
                        bodies.put(csid, new ByteArrayOutputStream());
                    }
                    csid &= 0x3f;
                    int[] header = headers.get(csid);
                    ByteArrayOutputStream body = bodies.get(csid);
                    byte[] chunk = new byte[Math.min(chunkSize, header[0] - body.size())];
                    in.readFully(chunk);
                    body.write(chunk);
                    if (body.size() < header[0]) {
                        continue;
                    }
                    byte[] message = body.toByteArray();
                    if (header[1] == 1) {
                        chunkSize = ByteBuffer.wrap(message).getInt();
                    } else if (header[1] == 9) {
                        video.add(message);
                    } else if (header[1] == 20) {
                        answer(out, message);
                    }
                }
            } catch (IOException ended) {
                // the client closed the connection
            }
        }

        private void answer(OutputStream out, byte[] command) throws IOException {
            ByteBuffer in = ByteBuffer.wrap(command);
            String name = string(in);
            in.get();
            double transaction = in.getDouble();
            commands.add(name);
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if ("connect".equals(name)) {
                app = new String(command, StandardCharsets.ISO_8859_1).replaceAll("(?s).*app\u0002\u0000.(\\w+).*", "$1");
                amf(reply, "_result", transaction);
                reply.write(new byte[]{5, 5});
            } else if ("createStream".equals(name)) {
                amf(reply, "_result", transaction);
                reply.write(5);
                reply.write(0);
                reply.write(ByteBuffer.allocate(8).putDouble(1).array());
            } else if ("publish".equals(name)) {
                in.get(); // null
                streamName = string(in);
                amf(reply, "onStatus", 0);
                reply.write(5);
                reply.write(3);
                reply.write(new byte[]{0, 4});
                reply.write("code".getBytes(StandardCharsets.UTF_8));
                amf(reply, "NetStream.Publish.Start", -1);
                reply.write(new byte[]{0, 0, 9});
            }
            byte[] body = reply.toByteArray();
            out.write(new byte[]{3, 0, 0, 0, 0, 0, (byte) body.length, 20, 0, 0, 0, 0});
            out.write(body);
            out.flush();
        }

        private static String string(ByteBuffer in) {
            in.get();
            byte[] bytes = new byte[in.getShort()];
            in.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }

        /** An AMF0 string, then (when not negative) an AMF0 number. */
        private static void amf(ByteArrayOutputStream out, String text, double number) throws IOException {
            out.write(2);
            out.write(0);
            out.write(text.length());
            out.write(text.getBytes(StandardCharsets.UTF_8));
            if (number >= 0) {
                out.write(0);
                out.write(ByteBuffer.allocate(8).putDouble(number).array());
            }
        }
    }
}
