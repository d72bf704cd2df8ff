// 替身：框架服务器和交易服务器的替代品。本机上的小HTTP服务器，按请求VO的协议名，
// 用 stubs/server_data.json 的数据应答（解绑和登录会改动这些数据）；GET 请求得到一张占位的市场Logo。
package gnnt.MEBS.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class StubServer {
	private static HttpServer server;
	private static JsonObject data;
	private static int lastSessionID = 1000;

	/** 在本机端口上启动；已启动时只重新读入数据 */
	public static synchronized void start(int port) throws IOException {
		data = JsonParser.parseString(Files.readString(Paths.get("stubs/server_data.json"))).getAsJsonObject();
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", StubServer::handle);
			server.start();
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		if ("GET".equals(exchange.getRequestMethod())) {
			body = Files.readAllBytes(Paths.get("stubs/logo.png"));
		} else {
			JsonObject req = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
			body = answer(req, base, exchange.getRequestURI().getPath()).toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static synchronized JsonObject answer(JsonObject req, String base, String path) {
		JsonObject result = new JsonObject();
		JsonObject resultList = new JsonObject();
		JsonObject rep = new JsonObject();
		rep.add("result", result);
		rep.add("resultList", resultList);
		String error = null;
		JsonArray bound = req.has("pinsCode") ? data.getAsJsonObject("users").getAsJsonArray(req.get("pinsCode").getAsString()) : null;
		switch (req.get("protocolName").getAsString()) {
		case "MarketRequestVO":
			resultList.add("marketInfoList", data.get("markets"));
			break;
		case "BindMarketInfoRequestVO": {
			int tradeModelID = req.get("tradeModelID").getAsInt();
			JsonArray list = new JsonArray();
			boolean known = false;
			for (JsonElement market : data.getAsJsonArray("markets")) {
				if (market.getAsJsonObject().getAsJsonArray("tradeModels").contains(new JsonPrimitive(tradeModelID))) {
					known = true;
					JsonElement bind = find(bound, market.getAsJsonObject().get("marketID").getAsInt());
					if (bind != null)
						list.add(bind);
				}
			}
			if (bound == null)
				error = "用户不存在";
			else if (!known)
				error = "交易模块不存在";
			resultList.add("marketInfoList", list);
			break;
		}
		case "UnBindingRequestVO": {
			JsonElement bind = find(bound, req.get("marketID").getAsInt());
			if (bind == null)
				error = "未绑定该市场";
			else
				bound.remove(bind);
			break;
		}
		case "TradeServerInfoRequestVO": {
			JsonArray servers = data.getAsJsonObject("tradeServers").getAsJsonArray(req.get("tradeModelID").getAsInt() + "-" + req.get("marketID").getAsInt());
			if (servers == null) {
				error = "该市场没有交易服务器";
				break;
			}
			JsonArray list = new JsonArray();
			for (JsonElement s : servers) {
				JsonObject server = s.getAsJsonObject().deepCopy();
				server.addProperty("tradeUrl", base + server.get("tradeUrl").getAsString());
				list.add(server);
			}
			resultList.add("tradeServerInfoList", list);
			break;
		}
		case "GetEncryptStrRequestVO":
			result.addProperty("enCryptin", encrypt(req.get("password").getAsString()));
			break;
		case "LogonReqVO": {
			JsonElement password = data.getAsJsonObject("traders").get(req.get("userID").getAsString());
			if (password == null || !password.getAsString().equals(req.get("password").getAsString())
					|| !req.has("iCd") || !encrypt(password.getAsString()).equals(req.get("iCd").getAsString())) {
				error = "交易账号或密码错误";
				break;
			}
			result.addProperty("retCode", ++lastSessionID);
			result.addProperty("randomKey", UUID.randomUUID().toString());
			result.addProperty("moduleID", Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
			return rep;
		}
		case "GetServerNameRequestVO":
			result.addProperty("serverName", data.get("serverName").getAsString());
			break;
		default:
			error = "未知请求";
		}
		result.addProperty("retCode", error == null ? 0 : -1);
		result.addProperty("retMessage", error == null ? "" : error);
		return rep;
	}

	private static JsonElement find(JsonArray bound, int marketID) {
		if (bound != null)
			for (JsonElement bind : bound)
				if (bind.getAsJsonObject().get("marketID").getAsInt() == marketID)
					return bind;
		return null;
	}

	private static String encrypt(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
