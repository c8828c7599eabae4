// Stand-in for the weather and location services the app asked, which are gone: a plain local HTTP server.
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers GET /weather?city=NAME on 127.0.0.1 with that city's weather as
 * {"query":{"results":{"channel":{"item":ITEM}}}}, or 404 for a city it does not know. The data
 * file, read at start, holds one city a line: the name, a tab, then ITEM, the JSON
 * {"condition":{"code","text","temp"},"forecast":[{"day","code","low","high"}, ...]}.
 * GET /json answers the line named "location" as it stands: the location JSON that Analytics
 * stores, e.g. {"city":"Berlin","country":"DE"}.
 * Usage: WeatherService DATA_FILE PORT
 */
public class WeatherService {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("Weather service on http://127.0.0.1:" + server.getAddress().getPort() + "/weather?city=");
    }

    /**
     * Starts serving the data file on the port (0 picks a free one) and returns the running server.
     */
    public static HttpServer start(String dataFile, int port) throws IOException {
        final Map<String, String> items = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            int tab = line.indexOf('\t');
            if (tab > 0) {
                items.put(line.substring(0, tab), line.substring(tab + 1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String item = items.get(city(exchange.getRequestURI().getRawQuery()));
                answer(exchange, item == null ? null : "{\"query\":{\"results\":{\"channel\":{\"item\":" + item + "}}}}");
            }
        });
        server.createContext("/json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, items.get("location"));
            }
        });
        server.start();
        return server;
    }

    /**
     * Sends the JSON body, or 404 when there is none.
     */
    private static void answer(HttpExchange exchange, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    private static String city(String query) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("city=")) {
                    return URLDecoder.decode(pair.substring(5), "UTF-8");
                }
            }
        }
        return "";
    }
}
