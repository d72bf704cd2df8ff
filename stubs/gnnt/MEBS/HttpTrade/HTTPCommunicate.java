// 替身：外部库 HttpTrade 的通讯类。请求VO以JSON POST到地址，应答读入请求所指的应答VO类；
// 连接失败时应答的结果码为-1，结果信息为错误文字。
package gnnt.MEBS.HttpTrade;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HTTPCommunicate {
	private static final Gson GSON = new Gson();
	private final String url;

	public HTTPCommunicate(String url) {
		this.url = url;
	}

	public RepVO getResponseVO(ReqVO reqVO) {
		String json;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(GSON.toJson(reqVO).getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = conn.getInputStream()) {
				json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			JsonObject result = new JsonObject();
			result.addProperty("retCode", -1);
			result.addProperty("retMessage", String.valueOf(e.getMessage()));
			JsonObject rep = new JsonObject();
			rep.add("result", result);
			json = rep.toString();
		}
		return GSON.fromJson(json, reqVO.getRepVOClass());
	}
}
