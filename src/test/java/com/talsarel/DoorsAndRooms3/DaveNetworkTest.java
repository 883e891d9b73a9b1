/*
 * Checks that DaveNetwork.SNSSetting sends its five sign-up values as one form POST. A throwaway
 * HttpServer is bound on loopback at the port taken from Singleton.PROVIDER_URL. It records each
 * request as method, path and body, and the test thread waits on a queue for it. The server is
 * stopped in finally, so a failed assertion does not leave the port held for the next test.
 */
package com.talsarel.DoorsAndRooms3;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The run points provider.url at a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class DaveNetworkTest {

	@Test
	public void signUpPostsTheFiveFieldsToTheProvider() throws Exception {
		URI provider = URI.create(Singleton.PROVIDER_URL);
		BlockingQueue<String> requests = new ArrayBlockingQueue<>(4);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", provider.getPort()), 0);
		server.createContext("/", exchange -> {
			String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "?"
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// A length of -1 means the 200 carries no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			requests.add(request);
		});
		server.start();
		try {
			new DaveNetwork().SNSSetting("uid 7", "google", "token-1", "KR", "ko");
			// The post may arrive on another thread, hence the wait. If nothing arrives in 20
			// seconds, poll gives null and the substring call below throws a NullPointerException.
			String request = requests.poll(20, TimeUnit.SECONDS);
			assertEquals("POST /Gameday/Provider/Client/SNSService", request.substring(0, request.indexOf('?')));
			Map<String, String> fields = new TreeMap<>();
			// Each field is URL-decoded, so "uid 7" reads back with its space, and then split on
			// its first '=' only. The TreeMap sorts the keys, which is why the expected string
			// lists them alphabetically.
			for (String field : request.substring(request.indexOf('?') + 1).split("&")) {
				String[] pair = URLDecoder.decode(field, StandardCharsets.UTF_8).split("=", 2);
				fields.put(pair[0], pair[1]);
			}
			assertEquals("{country=KR, devicetoken=token-1, gameuid=uid 7, language=ko, market=google}", fields.toString());
		} finally {
			server.stop(0);
		}
	}
}
