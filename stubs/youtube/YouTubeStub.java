/*
 * Stand-in for the YouTube Data API's search, which can't be had here, for runs and tests on this
 * machine. Start it from the project folder with: java stubs/youtube/YouTubeStub.java <port>
 * GET /youtube/v3/search answers, in the API's JSON shape, the videos of catalogue.tsv (videoId,
 * tab, title) whose titles hold every word of q, at most maxResults of them; each thumbnail URL
 * points back here, at thumbnail.png.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubeStub {

	static final Path HERE = Path.of("stubs", "youtube");

	public static void main(String[] args) throws IOException {
		List<String> catalogue = Files.readAllLines(HERE.resolve("catalogue.tsv"));
		byte[] thumbnail = Files.readAllBytes(HERE.resolve("thumbnail.png"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/youtube/v3/search", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
			}
			String[] words = query.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
			int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
			String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
			StringBuilder items = new StringBuilder();
			int count = 0;
			for (String line : catalogue) {
				String[] video = line.split("\t", 2);
				String title = video[1].toLowerCase();
				boolean matches = true;
				for (String word : words) {
					matches &= title.contains(word);
				}
				if (count < max && matches) {
					items.append(count++ == 0 ? "" : ",").append(String.format(
							"{\"kind\":\"youtube#searchResult\",\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"%s\"},"
									+ "\"snippet\":{\"title\":\"%s\",\"thumbnails\":{\"default\":{\"url\":\"%s/thumbnail/%s.png\",\"width\":120,\"height\":90}}}}",
							video[0], video[1].replace("\\", "\\\\").replace("\"", "\\\""), base, video[0]));
				}
			}
			send(exchange, "application/json", String.format("{\"kind\":\"youtube#searchListResponse\",\"pageInfo\":"
					+ "{\"totalResults\":%d,\"resultsPerPage\":%d},\"items\":[%s]}", count, max, items).getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/thumbnail/", exchange -> send(exchange, "image/png", thumbnail));
		server.start();
		System.out.println("YouTube search stub listening on http://127.0.0.1:" + args[0]);
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
