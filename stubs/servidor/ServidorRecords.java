// Stand-in for the records server, which can't be had here: it keeps the posted records in memory
// and lists them, best score first. Start: java stubs/servidor/ServidorRecords.java PUERTO
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorRecords {
	public static void main(String[] args) throws IOException {
		iniciar(Integer.parseInt(args[0]));
	}

	public static HttpServer iniciar(int puerto) throws IOException {
		List<Map.Entry<String, Long>> records = new ArrayList<>();
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/android/numerados/recordcancionn.php", ex -> {
			Map<String, String> campos = new HashMap<>();
			for (String par : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII).split("&")) {
				String[] kv = par.split("=", 2);
				if (kv.length == 2) campos.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			Map.Entry<String, Long> record = Map.entry(campos.get("usuario"), Long.parseLong(campos.get("puntos")));
			synchronized (records) {
				records.add(record);
			}
			responder(ex, "ok");
		});
		servidor.createContext("/android/numerados/sacarrecordscancionn.php", ex -> {
			StringBuilder html = new StringBuilder("<html><body><h1>Records</h1><ol>");
			synchronized (records) {
				records.sort(Map.Entry.<String, Long>comparingByValue().reversed());
				for (Map.Entry<String, Long> r : records)
					html.append("<li>").append(r.getKey().replace("&", "&amp;").replace("<", "&lt;"))
							.append(": ").append(r.getValue()).append(" puntos</li>");
			}
			responder(ex, html.append("</ol></body></html>").toString());
		});
		servidor.start();
		return servidor;
	}

	private static void responder(HttpExchange ex, String cuerpo) throws IOException {
		byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
