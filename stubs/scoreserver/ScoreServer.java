// A stand-in for the game's score server, which is not rebuilt: it keeps the scores in memory.
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /score/scoresubmission.asp?game=&name=&score=&email= stores a score ("OK", 400 for a bad
 * score); GET /score/topscore.asp?game= answers that game's ten best, best first, one UTF-8 line
 * "rank\tname\tscore" each. Requests may come as absolute URIs through the JVM's proxy settings.
 */
public class ScoreServer implements HttpHandler {
	private final HttpServer server;
	private final Map<String, List<Object[]>> games = new HashMap<>();

	private ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts a server on port, 0 for a free one. */
	public static ScoreServer start(int port) {
		try {
			return new ScoreServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String p : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = p.split("=", 2);
			q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		List<Object[]> board = games.computeIfAbsent(String.valueOf(q.get("game")), g -> new ArrayList<>());
		String path = ex.getRequestURI().getPath();
		int code = 200;
		StringBuilder body = new StringBuilder();
		if (path.equals("/score/scoresubmission.asp")) {
			try {
				board.add(new Object[] { q.get("name"), Integer.parseInt(q.get("score")) });
				board.sort((a, b) -> Integer.compare((Integer) b[1], (Integer) a[1]));
				body.append("OK");
			} catch (NumberFormatException e) {
				code = 400;
			}
		} else if (path.equals("/score/topscore.asp")) {
			for (int i = 0; i < board.size() && i < 10; i++)
				body.append(i + 1).append('\t').append(board.get(i)[0]).append('\t').append(board.get(i)[1]).append('\n');
		} else {
			code = 404;
		}
		byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).port());
	}
}
