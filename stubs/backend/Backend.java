package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the app's two back-end servers, TroveAPI (mobile-apis.example) and SocialAPI
 * (social-apis.example): one HTTPS server on port 443 of this machine answers both hosts and keeps
 * its state in memory. A setting maps the two host names to this machine (-Djdk.net.hosts.file);
 * start() makes a certificate authority for the run, serves a certificate for both names signed by
 * it, and makes the JVM trust it.
 *
 * Every request must carry "Authorization: Bearer <ID token>", an HS256 JWT from the user pool
 * stand-in; requests without a valid, unexpired token are refused with 401.
 *
 * start() must run before the app builds its HTTP client (ApiService.init in the Application's
 * onCreate): a client takes the JVM's trusted certificates when it is built.
 */
public final class Backend {
    public static final String MOBILE = "mobile-apis.example";
    public static final String SOCIAL = "social-apis.example";
    private static final byte[] TOKEN_KEY = "trove-local-user-pool".getBytes(StandardCharsets.UTF_8);
    private static final String OWNER_THREAD = "backend-443";
    private static final String KEYS_FILE = "backend.keys";
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    static final Gson GSON = new GsonBuilder().create();

    private static Backend instance;

    final Db db = new Db();
    private final List<Route> routes = new ArrayList<>();
    private final HttpsServer server;
    private final Thread owner;

    /**
     * Starts the server once per run and returns it; a later call returns the running one. The
     * server keeps running until the JVM exits.
     */
    public static synchronized Backend start() {
        if (instance != null && instance.owner.isAlive()) return instance;
        try {
            stopServerOfOtherClassLoader();
            instance = new Backend();
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("the back-end stand-in did not start", e);
        }
    }

    /** Forgets everything users have written; the seed data stays. */
    public static synchronized void reset() {
        if (instance == null) return;
        synchronized (instance.db) {
            instance.db.clear();
            instance.seedCommunity();
        }
    }

    /** The community members of the seed data do what their requests say, as a client would. */
    private void seedCommunity() {
        for (JsonElement e : db.seed.community) {
            JsonObject member = e.getAsJsonObject();
            JsonObject claims = new JsonObject();
            claims.add("sub", member.get("sub"));
            claims.add("email", member.get("email"));
            claims.add("name", member.get("name"));
            claims.add("cognito:username", member.get("email"));
            for (JsonElement call : member.getAsJsonArray("requests")) {
                JsonArray c = call.getAsJsonArray();
                Req r = new Req(c.get(0).getAsString(), MOBILE, c.get(1).getAsString());
                Route route = match(r);
                r.claims = claims;
                r.body = c.get(2);
                synchronized (db) {
                    r.user = db.user(claims);
                    route.handler.handle(r);
                }
            }
        }
    }

    /** What the server holds for the user with this Cognito id (null if none): profile and collections. */
    public JsonObject snapshot(String cognitoId) {
        synchronized (db) {
            Db.User u = db.bySub.get(cognitoId);
            return u == null ? null : db.snapshot(u);
        }
    }

    private Backend() throws Exception {
        KeyStore keys = serverKeys();
        trust(keys.getCertificateChain("server")[1]);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STORE_PASSWORD);
        // The TLS provider the JVM prefers: under Robolectric that is Conscrypt, installed first,
        // with which the JDK's own TLS engine cannot start.
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        TroveApi trove = new TroveApi(this);
        trove.social = new SocialApi(this);
        trove.register();
        trove.social.register();
        seedCommunity();

        // Listens where the hosts setting (-Djdk.net.hosts.file) points the API hosts: a loopback address.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(MOBILE), 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-worker");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        // The owner thread starts the server, so that its dispatcher thread is a daemon too and the
        // JVM can exit, and holds it: interrupting it (from a class loader that loaded this class
        // anew, such as another test sandbox) stops the server and frees the port.
        CountDownLatch started = new CountDownLatch(1);
        owner = new Thread(() -> {
            server.start();
            started.countDown();
            try {
                new CountDownLatch(1).await();
            } catch (InterruptedException e) {
                server.stop(0);
            }
        }, OWNER_THREAD);
        owner.setDaemon(true);
        owner.start();
        started.await();
    }

    private static void stopServerOfOtherClassLoader() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (OWNER_THREAD.equals(t.getName())) {
                t.interrupt();
                t.join(5000);
            }
        }
    }

    /**
     * The server's key and certificate for both host names, signed by a CA made for the run. They
     * are made once a JVM and kept in a file, so a server started again (from another class loader)
     * shows the certificate that clients built earlier already trust.
     */
    private static KeyStore serverKeys() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        String path = System.getProperty(KEYS_FILE);
        if (path != null && new File(path).isFile()) {
            try (InputStream in = new FileInputStream(path)) {
                keys.load(in, STORE_PASSWORD);
            }
            return keys;
        }
        HeldCertificate ca = new HeldCertificate.Builder()
                .certificateAuthority(0).commonName("Trove local CA").build();
        HeldCertificate cert = new HeldCertificate.Builder()
                .commonName(MOBILE)
                .addSubjectAlternativeName(MOBILE)
                .addSubjectAlternativeName(SOCIAL)
                .signedBy(ca).build();
        keys.load(null, null);
        keys.setKeyEntry("server", cert.keyPair().getPrivate(), STORE_PASSWORD,
                new Certificate[]{cert.certificate(), ca.certificate()});
        File file = File.createTempFile("backend-keys", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            keys.store(out, STORE_PASSWORD);
        }
        System.setProperty(KEYS_FILE, file.getAbsolutePath());
        return keys;
    }

    /**
     * Makes the JVM trust the run's CA besides the JDK's own: a trust store holding both becomes
     * javax.net.ssl.trustStore (read by the default trust managers, as OkHttp's client uses) and
     * backs the default SSLContext.
     */
    private static void trust(Certificate ca) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        try (InputStream in = new FileInputStream(cacerts)) {
            store.load(in, STORE_PASSWORD);
        }
        store.setCertificateEntry("trove-local-ca", ca);
        File file = File.createTempFile("backend-truststore", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, STORE_PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method, host;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String host, String path, Handler handler) {
            this.method = method;
            this.host = host;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    /** Adds a route; host is MOBILE or SOCIAL, path has no leading slash and names parts as {name}. */
    void on(String method, String host, String path, Handler handler) {
        routes.add(new Route(method, host, path, handler));
    }

    /** An answer other than 200: the status and a message, sent as {"message": ...}. */
    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static HttpError notFound(String what) {
        return new HttpError(404, what + " not found");
    }

    /** A request as the handlers see it. */
    static final class Req {
        final String method, host, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        JsonObject claims;
        Db.User user;

        Req(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, name + " must be a number");
            }
        }

        String queryParam(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? MOBILE : host.replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Req r = new Req(ex.getRequestMethod(), host, path);
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            Object result;
            if (r.method.equals("GET") && path.startsWith("images/")) {
                result = png(path.substring("images/".length()));
                type = "image/png";
            } else {
                Route route = match(r);
                authenticate(r, ex.getRequestHeaders().getFirst("Authorization"));
                try (InputStream in = ex.getRequestBody()) {
                    byte[] raw = in.readAllBytes();
                    if (raw.length > 0) {
                        r.body = JsonParser.parseReader(new InputStreamReader(
                                new java.io.ByteArrayInputStream(raw), StandardCharsets.UTF_8));
                    }
                }
                // The answer is written out under the lock too, as it may hold stored records.
                synchronized (db) {
                    r.user = db.user(r.claims);
                    result = route.handler.handle(r);
                    if (result != null) result = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
            code = result == null ? 204 : 200;
            out = (byte[]) result;
        } catch (HttpError e) {
            code = e.code;
            out = message(e.getMessage());
        } catch (com.google.gson.JsonParseException | IllegalStateException | ClassCastException
                | UnsupportedOperationException | NumberFormatException e) {
            code = 400;
            out = message("malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = message("internal error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // An answer to HEAD has headers only.
        if ("HEAD".equals(ex.getRequestMethod())) out = null;
        ex.sendResponseHeaders(code, out == null ? -1 : out.length);
        if (out != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /** A small image of one colour, picked from the name, for the catalogue's image URLs. */
    private static byte[] png(String name) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private Route match(Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            if (!route.host.equals(r.host)) continue;
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            for (int i = 0; i < route.names.size(); i++) {
                r.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            return route;
        }
        throw pathKnown ? new HttpError(405, r.method + " not allowed on /" + r.path)
                : notFound("/" + r.path + " on " + r.host);
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            // '+' stays a plus: the client encodes spaces as %20, and a time zone offset may hold '+'.
            String key = URLDecoder.decode(pair.substring(0, eq).replace("+", "%2B"), StandardCharsets.UTF_8);
            into.put(key, URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The ID token

    private static void authenticate(Req r, String header) {
        if (header == null || !header.startsWith("Bearer ")) throw new HttpError(401, "Unauthorized");
        String[] parts = header.substring(7).trim().split("\\.");
        if (parts.length != 3) throw new HttpError(401, "Unauthorized");
        try {
            Base64.Decoder b64 = Base64.getUrlDecoder();
            JsonObject head = JsonParser.parseString(
                    new String(b64.decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!head.has("alg") || !"HS256".equals(head.get("alg").getAsString())) {
                throw new HttpError(401, "Unauthorized");
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TOKEN_KEY, "HmacSHA256"));
            byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!MessageDigest.isEqual(expected, b64.decode(parts[2]))) throw new HttpError(401, "Unauthorized");
            JsonObject claims = JsonParser.parseString(
                    new String(b64.decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!claims.has("sub") || !claims.has("exp")) throw new HttpError(401, "Unauthorized");
            if (claims.get("exp").getAsLong() * 1000 <= System.currentTimeMillis()) {
                throw new HttpError(401, "The incoming token has expired");
            }
            r.claims = claims;
        } catch (HttpError e) {
            throw e;
        } catch (Exception e) {
            throw new HttpError(401, "Unauthorized");
        }
    }
}
