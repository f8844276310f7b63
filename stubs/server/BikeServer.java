// Stand-in for the app's server (ApiClient.BASE_URL and the sign-in library's system URL): a plain HTTP server on a
// loopback port that answers the calls the app makes from in-memory state seeded by seed.json. It commands no
// real lock. Point the app at it with -Dbike.api.url=<apiUrl()> -Dbike.system.url=<systemUrl()>.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BikeServer {

    /** One handler of a path family. */
    interface Route {
        void handle(Exchange exchange) throws IOException;
    }

    private static final String API = "/bike/api";
    private static final String SYSTEM = "/system";

    private final HttpServer http;
    private final ExecutorService executor;
    final State state;
    private final Map<String, Route> apiRoutes = new HashMap<>();
    private final Map<String, Route> systemRoutes = new HashMap<>();

    private BikeServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        RideApi ride = new RideApi(this);
        MemberApi member = new MemberApi(this);
        SystemApi system = new SystemApi(this);
        ride.register(apiRoutes);
        member.register(apiRoutes);
        system.register(systemRoutes);
        // One thread: the handlers share the state without locks.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "bike-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, Route> routes = path.startsWith(API + "/") ? apiRoutes : path.startsWith(SYSTEM + "/") ? systemRoutes : null;
            String relative = routes == apiRoutes ? path.substring(API.length()) : routes == null ? path : path.substring(SYSTEM.length());
            Exchange ex = new Exchange(exchange, relative, state);
            try {
                Route route = routes == null ? null : find(routes, ex.method, relative);
                if (route == null) {
                    throw new Exchange.Failure(404, 404, "没有这个接口: " + ex.method + " " + path);
                }
                route.handle(ex);
            } catch (Exchange.Failure failure) {
                ex.fail(failure);
            } catch (RuntimeException e) {
                ex.fail(new Exchange.Failure(500, 500, "服务器错误: " + e));
            } finally {
                exchange.close();
            }
        });
    }

    /** "METHOD /path" exactly, else "METHOD /path/*" for a path with one more segment (e.g. GET /MemberFiles/7). */
    private static Route find(Map<String, Route> routes, String method, String path) {
        Route route = routes.get(method + " " + path);
        int slash = path.lastIndexOf('/');
        if (route == null && slash > 0) {
            route = routes.get(method + " " + path.substring(0, slash) + "/*");
        }
        return route;
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static BikeServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BikeServer server = new BikeServer(http, State.load());
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for system property bike.api.url. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    /** The value for system property bike.system.url. */
    public String systemUrl() {
        return "http://127.0.0.1:" + port() + SYSTEM;
    }

    /** A seed path "/files/x" in object's field becomes this server's URL of that file. */
    void served(JsonObject object, String field) {
        if (object != null && object.has(field) && object.get(field).getAsString().startsWith("/files/")) {
            object.addProperty(field, systemUrl() + object.get(field).getAsString());
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts the server (port from the first argument, default 0) and prints its URLs. */
    public static void main(String[] args) throws IOException {
        BikeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("bike.api.url=" + server.apiUrl());
        System.out.println("bike.system.url=" + server.systemUrl());
    }
}
