// Backend stand-in: the app's API server, played on this machine for tests and for running by hand.
// HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80 with one handler; stubs/hosts points every host the
// app names at 127.0.0.1. Routing uses the path alone (case-insensitive, host and /api prefix ignored).
// Data comes from /backend/seed.json on the class path (stubs/server/data) and lives in memory.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    /** The loopback address to serve on (the hosts file given to the JVM must point there). */
    static final String ADDRESS = System.getProperty("standin.address", "127.0.0.1");

    private static Server instance;

    private volatile Store store = new Store();
    private volatile Api api = new Api(store);
    private final List<HttpServer> servers = new ArrayList<>();
    private ExecutorService pool;

    /** Starts the stand-in once per JVM (HTTPS 443 when standin.keystore is set, HTTP 80). */
    public static synchronized Server start() {
        if (instance == null) {
            Server s = new Server();
            s.open(80, 443);
            instance = s;
        }
        return instance;
    }

    public Store store() {
        return store;
    }

    /** Back to the seed data: a fresh store, so that each test starts from the same state. */
    public synchronized Server reset() {
        Store fresh = new Store();
        api = new Api(fresh);
        store = fresh;
        return this;
    }

    public synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        if (pool != null) pool.shutdownNow();
        synchronized (Server.class) {
            if (instance == this) instance = null;
        }
    }

    /** Runs by hand: {@code java backend.Server [httpPort [httpsPort]]} (default 80 and 443); blocks until killed. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) {
            Server s = new Server();
            s.open(Integer.parseInt(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
            instance = s;
        } else {
            start();
        }
        Thread.currentThread().join();
    }

    private void open(int httpPort, int httpsPort) {
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        };
        try {
            String ks = System.getProperty("standin.keystore");
            if (httpsPort > 0 && ks != null && !ks.isEmpty()) {
                char[] pass = System.getProperty("standin.storepass", "").toCharArray();
                KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
                InputStream in = new FileInputStream(ks);
                try {
                    keys.load(in, pass);
                } finally {
                    in.close();
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, pass);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(ADDRESS, httpsPort), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                add(https, handler);
            }
            add(HttpServer.create(new InetSocketAddress(ADDRESS, httpPort), 50), handler);
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
        System.out.println("[backend] stand-in listening on " + ADDRESS + ":" + httpPort
                + (servers.size() > 1 ? " and https " + ADDRESS + ":" + httpsPort : ""));
    }

    private void add(HttpServer s, HttpHandler handler) {
        s.createContext("/", handler);
        s.setExecutor(pool);
        s.start();
        servers.add(s);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getPath();
            String path = raw.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
            if (path.startsWith("/api/") || path.equals("/api")) path = path.substring(4);
            Req r = new Req(path, ex.getRequestHeaders().getFirst("User-agent"));
            String query = ex.getRequestURI().getRawQuery();
            r.form(query);
            byte[] body = Req.readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/") && type.contains("boundary=")) {
                String b = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                if (b.contains(";")) b = b.substring(0, b.indexOf(';'));
                r.multipart(body, b.trim());
            } else {
                r.form(new String(body, StandardCharsets.UTF_8));
            }
            if ("GET".equalsIgnoreCase(ex.getRequestMethod()) || "HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
                Object[] page = api.page(raw, r);
                send(ex, 200, (String) page[0], (byte[]) page[1]);
                return;
            }
            Object reply;
            Api a = api;
            synchronized (a.s) {
                reply = a.call(r);
            }
            String text = reply instanceof JsonObject ? Json.GSON.toJson((JsonObject) reply) : String.valueOf(reply);
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = Json.o("ErrorCode", "01", "ErrorMsg", "服务器内部错误：" + e);
            send(ex, 200, "application/json; charset=utf-8", Json.GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        if (!head) out.write(body);
        out.close();
    }
}
