// Stand-in for the real sign-in service, for the tests: it answers from the accounts (phone -> password) it is given.
package stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.Map;

public class LoginService {
	public static HttpServer start(Map<String, String> accounts) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/mobilityserviceplatform/visit/login", exchange -> {
			Map<?, ?> user = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), UTF_8), Map.class);
			Object phone = user.get("phone");
			Object answer = user.get("password").equals(accounts.get(phone))
					? Map.of("state", 3, "data", Map.of("phone", phone))
					: Map.of("state", 1, "message", "手机号或密码错误");
			byte[] body = new Gson().toJson(answer).getBytes(UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
