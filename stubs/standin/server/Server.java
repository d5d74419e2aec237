// Stand-in for the app's backend (https://api.app.example/, see constant/InterfaceAddress): an HTTPS
// server on 127.0.0.1:443 (the run and test setting -Djdk.net.hosts.file=stubs/hosts sends the app's
// hosts to loopback) that answers in the app's envelope from the in-memory State, plus the MQTT broker
// (Mqtt) on 127.0.0.1:1883. Endpoints live one file per area: Startup, Rooms, Games, RoomScreens, Social,
// Home, Me, RanksAndNest, Im.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;

import org.eclipse.jetty.http.UriCompliance;
import org.eclipse.jetty.http.spi.JettyHttpServer;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Server {

    /** One endpoint: reads the request, returns the answer's data (wrapped in the ok envelope) or a Reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A whole answer: envelope fields or a raw body. Made by ok(), fail(), raw(). */
    public static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static JettyHttpServer https;
    /** Requests being answered now, and the time of the last one (the start host waits for quiet). */
    public static final AtomicInteger inFlight = new AtomicInteger();
    public static volatile long lastRequestNanos = System.nanoTime();
    public static volatile boolean log = Boolean.getBoolean("standin.log");

    private Server() {
    }

    /** Registers an endpoint by its path as InterfaceAddress writes it, leading "/" optional: "api/user/getUserinfo". */
    public static void on(String path, Handler h) {
        ROUTES.put(normalize(path), h);
    }

    public static Reply ok(Object data) {
        return ok("success", data);
    }

    public static Reply ok(String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", "ok");
        o.put("msg", msg);
        o.put("data", data == null ? "" : data);
        return json(o);
    }

    public static Reply fail(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", "error");
        o.put("msg", msg);
        o.put("data", "");
        return json(o);
    }

    public static Reply json(Object o) {
        return raw(200, "application/json; charset=utf-8",
                JSON.toJSONString(o, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(int code, String type, byte[] body) {
        return new Reply(code, type, body);
    }

    /** Starts the HTTPS server and the MQTT broker once; false when the ports are held by another process. */
    public static synchronized boolean start() throws Exception {
        if (https != null) return true;
        State.get();
        Startup.register();
        Rooms.register();
        Games.register();
        RoomScreens.register();
        Social.register();
        Home.register();
        Me.register();
        RanksAndNest.register();
        Im.register();
        InetAddress ip = InetAddress.getByName("api.app.example");
        // Jetty's listener: the app's paths begin with "//" (base URL "https://api.app.example/" + "/api/..."), which the
        // JDK's own HttpServer answers with 400 before any handler runs
        QueuedThreadPool threads = new QueuedThreadPool();
        threads.setName("standin-http");
        threads.setDaemon(true);
        HttpConfiguration conf = new HttpConfiguration();
        conf.setUriCompliance(UriCompliance.UNSAFE);
        org.eclipse.jetty.server.Server jetty = new org.eclipse.jetty.server.Server(threads);
        jetty.setHandler(new ContextHandlerCollection());
        JettyHttpServer s = new JettyHttpServer(jetty, false, conf);
        s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        s.bind(new InetSocketAddress(ip, Integer.getInteger("standin.port", 443)), 64);
        s.createContext("/", Server::exchange);
        try {
            s.start();
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof BindException) && !(e.getCause() != null && e.getCause().getCause() instanceof BindException)) throw e;
            s.stop(0);
            return false;
        }
        https = s;
        Mqtt.start(ip);
        return true;
    }

    static SSLContext sslContext() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin-keys.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static void exchange(HttpExchange ex) {
        inFlight.incrementAndGet();
        lastRequestNanos = System.nanoTime();
        Reply reply;
        String path = normalize(ex.getRequestURI().getRawPath());
        Req r = null;
        try {
            r = Req.read(ex, path);
            Handler h = ROUTES.get(path);
            if (h != null) {
                Object o = h.handle(r);
                reply = o instanceof Reply ? (Reply) o : ok(o);
            } else if (path.startsWith("files/")) {
                State.Upload u = State.get().files.get(path.substring(6));
                reply = u == null ? raw(404, "text/plain", new byte[0]) : raw(200, u.type, u.bytes);
            } else if (path.startsWith("h5/") || path.equals("h5")) {
                reply = raw(200, "text/html; charset=utf-8", ("<html><head><title>" + path + "</title></head><body><p>"
                        + path + "</p><p>Stand-in page.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                reply = raw(404, "application/json", ("{\"status\":\"error\",\"msg\":\"no stand-in for " + path + "\",\"data\":\"\"}")
                        .getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(String.valueOf(e));
        }
        if (log || reply.code == 404) {
            System.out.println("[standin] " + ex.getRequestMethod() + " " + path + " " + (r == null ? "" : r.params) + " -> "
                    + reply.code + " " + new String(reply.body, 0, Math.min(reply.body.length, 300), StandardCharsets.UTF_8));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
            lastRequestNanos = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }
}
