package adhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad host (Dropbox public folders, which the app downloads its ad
 * JSON and images from): a static file server on a loopback port, serving
 * stubs/adhost/files laid out as /<prefix>/VGame1.0/<category>....json. In .json
 * files "{host}" is replaced by this server's address, so image URLs point back here.
 * Point com.ad.myad.DataConstant.BASE_URL at {@link #baseUrl()} to use it.
 */
public class AdHost implements HttpHandler {
	private final HttpServer server;
	private final File root;
	/** the paths asked for, in order */
	public final List<String> requests = new CopyOnWriteArrayList<>();

	private AdHost(File root) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** starts serving stubs/adhost/files of the project folder */
	public static AdHost start() throws IOException {
		return new AdHost(new File("stubs/adhost/files").getAbsoluteFile());
	}

	public String host() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** the address to put in DataConstant.BASE_URL */
	public String baseUrl() {
		return host() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().getPath());
		File file = new File(root, exchange.getRequestURI().getPath());
		byte[] body;
		int status = 200;
		if (!file.getCanonicalPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
			status = 404;
			body = new byte[0];
		} else if (file.getName().endsWith(".json")) {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			body = text.replace("{host}", host()).getBytes(StandardCharsets.UTF_8);
		} else {
			body = Files.readAllBytes(file.toPath());
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
