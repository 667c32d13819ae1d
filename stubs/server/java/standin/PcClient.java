package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.Tool.AES.AES_ECB;
import com.lib.Tool.AES.SecretKeyUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the PC client that QRScanActivity, LicenseToAppActivity and LicenseToPcActivity
 * talk to over TCP on the LAN (another program, not had here). Its QR code reads
 * "scan.html?type=1|2&ip=<ip>&port=<port>". Each message is one JSON object with no framing
 * (SocketCore); the reply is one JSON object on the same connection:
 *  cmd 0 (device info)        -> DeviceNetworkInfo {cmd 100, device, gatewayaddr, protocolver}
 *  cmd 1 (licence to the app) -> PcAuthAppInfo {cmd 101, isagree, account, password AES_ECB-encrypted
 *                                with the key of its timestamp, timestamp, param, protocolver, accountsuffix}
 *  cmd 2 (app's login result)  -> {cmd 102}
 *  cmd 3 (licence to the PC)   -> {cmd 103, loginresult 1 when the account and password decrypt, else 0}
 * Its account comes from the "pc" entry of stubs/server/data/seed.json. Tests: start(0), stop().
 */
public class PcClient {
    private static ServerSocket socket;
    private static JsonObject pc;
    private static Map<Integer, JsonObject> received = new HashMap<Integer, JsonObject>();

    public static synchronized int start(int port) throws Exception {
        pc = JsonParser.parseString(new String(Files.readAllBytes(new File(System.getProperty("duodian.seed",
                "stubs/server/data/seed.json")).toPath()), Charset.forName("UTF-8"))).getAsJsonObject().getAsJsonObject("pc");
        received.clear();
        if (socket == null) {
            socket = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
            final ServerSocket server = socket;
            Thread accept = new Thread(new Runnable() {
                public void run() {
                    while (!server.isClosed()) {
                        try {
                            final Socket client = server.accept();
                            Thread t = new Thread(new Runnable() {
                                public void run() {
                                    talk(client);
                                }
                            });
                            t.setDaemon(true);
                            t.start();
                        } catch (Exception e) {
                            // closed by stop()
                        }
                    }
                }
            }, "pc-client-stand-in");
            accept.setDaemon(true);
            accept.start();
        }
        return socket.getLocalPort();
    }

    public static synchronized void stop() throws Exception {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /** The last message received with this cmd, or null. */
    public static synchronized JsonObject received(int cmd) {
        return received.get(cmd);
    }

    private static void talk(Socket client) {
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            StringBuilder buf = new StringBuilder();
            byte[] bytes = new byte[4096];
            int n;
            while ((n = in.read(bytes)) > 0) {
                buf.append(new String(bytes, 0, n, "UTF-8"));
                String json;
                while ((json = takeObject(buf)) != null) {
                    out.write(answer(JsonParser.parseString(json).getAsJsonObject()).toString().getBytes("UTF-8"));
                    out.flush();
                }
            }
        } catch (Exception e) {
            // the app closed the connection
        } finally {
            try {
                client.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Removes and returns the first complete JSON object in buf (bytes before it are dropped), or null. */
    private static String takeObject(StringBuilder buf) {
        int start = buf.indexOf("{");
        if (start < 0) {
            buf.setLength(0);
            return null;
        }
        int depth = 0;
        boolean quoted = false;
        for (int i = start; i < buf.length(); i++) {
            char c = buf.charAt(i);
            if (quoted) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    quoted = false;
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                String json = buf.substring(start, i + 1);
                buf.delete(0, i + 1);
                return json;
            }
        }
        return null;
    }

    private static JsonObject answer(JsonObject msg) {
        int cmd = msg.has("cmd") ? msg.get("cmd").getAsInt() : -1;
        synchronized (PcClient.class) {
            received.put(cmd, msg);
        }
        JsonObject reply = new JsonObject();
        if (cmd == 0) {
            reply.addProperty("cmd", 100);
            reply.addProperty("device", pc.get("device").getAsString());
            reply.addProperty("gatewayaddr", pc.get("gatewayaddr").getAsString());
            reply.addProperty("protocolver", "1.0");
        } else if (cmd == 1) {
            boolean agree = pc.get("agree").getAsBoolean();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            reply.addProperty("cmd", 101);
            reply.addProperty("isagree", agree ? 1 : 0);
            if (agree) {
                reply.addProperty("account", pc.get("account").getAsString());
                reply.addProperty("password", new AES_ECB(SecretKeyUtils.getSecretKey(timestamp)).encrypt(pc.get("password").getAsString()));
                reply.addProperty("timestamp", timestamp);
                reply.addProperty("param", pc.get("param").getAsString());
                reply.addProperty("accountsuffix", pc.get("accountsuffix").getAsString());
            }
            reply.addProperty("protocolver", "1.0");
        } else if (cmd == 2) {
            reply.addProperty("cmd", 102);
        } else if (cmd == 3) {
            boolean ok = msg.has("isagree") && msg.get("isagree").getAsInt() == 1 && msg.has("account") && msg.has("password")
                    && msg.has("timestamp") && !new AES_ECB(SecretKeyUtils.getSecretKey(msg.get("timestamp").getAsString()))
                    .decrypt(msg.get("password").getAsString()).isEmpty();
            System.out.println("[PC client stand-in] licence " + (ok ? "received for " + msg.get("account").getAsString() : "refused"));
            reply.addProperty("cmd", 103);
            reply.addProperty("loginresult", ok ? 1 : 0);
        } else {
            reply.addProperty("cmd", -1);
        }
        return reply;
    }
}
