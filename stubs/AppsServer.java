// Stand-in for the app's apps/push server, which is not here. A single-file program:
//   java stubs/AppsServer.java PORT DATA_FOLDER
// GET  /GamesApps/Candychrush/api/get_apps          the JSON array in DATA_FOLDER/apps.json, or the text null
// POST /GamesApps/Candychrush/GCM_CAT/registerGCM.php  appends the registration to DATA_FOLDER/registrations.txt
// any other GET                                      the file of that name in DATA_FOLDER
// The app reaches it through the JVM settings -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class AppsServer {
	public static void main(String[] args) throws IOException {
		Path data = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/GamesApps/Candychrush/api/get_apps", exchange -> {
			Path apps = data.resolve("apps.json");
			answer(exchange, 200, Files.exists(apps) ? Files.readAllBytes(apps) : "null".getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/GamesApps/Candychrush/GCM_CAT/registerGCM.php", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Files.writeString(data.resolve("registrations.txt"), form + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			System.out.println("registered: " + form);
			answer(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/", exchange -> {
			Path file = data.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
			if (Files.isRegularFile(file)) {
				answer(exchange, 200, Files.readAllBytes(file));
			} else {
				answer(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		System.out.println("apps server on port " + args[0] + ", data in " + data);
	}

	static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
