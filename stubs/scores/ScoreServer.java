/*
 * A plain stand-in for the online score server at scores.example (a game's server, not rebuilt here).
 * GET /english/score?nickname=..&score=.. records a score; GET /english/ serves a plain HTML page of the
 * scores received, highest first. It listens on a port of this machine; the app's URLs stay as written
 * and the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>) point them at it.
 * Start it by hand with: java stubs/scores/ScoreServer.java 8080
 */
package scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	private final HttpServer server;
	private final List<Object[]> scores = new ArrayList<>();

	public ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/english/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String body;
		if (exchange.getRequestURI().getPath().equals("/english/score")) {
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
			}
			//A score that is not a number ends the exchange here, unrecorded
			scores.add(new Object[] {query.get("nickname"), Integer.parseInt(query.get("score"))});
			body = "OK";
		} else {
			scores.sort(Comparator.comparing((Object[] s) -> (Integer) s[1]).reversed());
			StringBuilder page = new StringBuilder("<html><body><h1>World Scores</h1><ol>");
			for (Object[] s : scores) {
				page.append("<li>").append(s[0]).append(" ").append(s[1]).append("</li>");
			}
			body = page.append("</ol></body></html>").toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		ScoreServer server = new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("score server on port " + server.getPort());
	}
}
