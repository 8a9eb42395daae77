/*
 * A stand-in for the activation server, which can't be had here. Like a licence server that knows
 * no key, it always refuses: /activate answers 200 with the header "rc: F", whatever the request,
 * and any other path answers 404. Start it with: java stubs/ActivationServer.java [port]
 */
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public final class ActivationServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			boolean activate = exchange.getRequestURI().getPath().equals("/activate");
			if (activate) {
				exchange.getResponseHeaders().set("rc", "F");
			}
			exchange.sendResponseHeaders(activate ? 200 : 404, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Activation stand-in on http://localhost:" + server.getAddress().getPort() + "/activate");
	}
}
