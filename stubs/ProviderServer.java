// Stand-in for the game's provider server: answers each POST with 200 and prints its path and
// form fields. Start: java stubs/ProviderServer.java [port] (18089 when none is given).
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ProviderServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
			for (String field : body.split("&")) {
				System.out.println("  " + URLDecoder.decode(field.replaceFirst("=", " = "), StandardCharsets.UTF_8));
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("provider stand-in on http://localhost:" + port);
	}
}
