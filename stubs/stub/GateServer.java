// Stand-in for the game's order server behind gateUrl (not rebuilt): a loopback HTTP server that
// checks each order, keeps it and answers a new order id, or 400 with the reason.
package stub;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GateServer {
    /** order id -> the order's fields */
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final AtomicInteger next = new AtomicInteger();
    private final HttpServer server;

    public GateServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/order", this::order);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
    }

    public void stop() {
        server.stop(0);
    }

    private void order(HttpExchange exchange) throws IOException {
        Map<String, String> order = new TreeMap<>();
        for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
            String[] kv = pair.split("=", 2);
            order.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        String answer = null;
        try {
            if (!(Double.parseDouble(order.get("amount")) > 0)) answer = "金额必须大于0";
        } catch (RuntimeException e) {
            answer = "金额无效";
        }
        if (order.getOrDefault("cuid", "").isEmpty()) answer = "缺少cuid";
        if (answer == null) {
            answer = "GO" + System.currentTimeMillis() + "-" + next.incrementAndGet();
            orders.put(answer, order);
        }
        byte[] out = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(orders.containsKey(answer) ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_BAD_REQUEST, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }
}
