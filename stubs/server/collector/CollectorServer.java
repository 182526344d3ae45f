package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics collector that cn.velraria.agent uploads to: a JDK HTTP server on
 * 127.0.0.1 (free port). It stores every upload it gets (path and JSON body) and answers
 * {"code":200}; told to refuse, it answers {"code":500}, so the agent keeps the batch.
 * Point the agent at it with System.setProperty("velraria.uploadUrl", server.baseUrl()).
 */
public class CollectorServer
{
	/** One upload as received: the request path (e.g. /rest/recordDeviceErrorAndroid) and body. */
	public static final class Upload
	{
		public final String path;
		public final String body;
		public final boolean accepted;

		Upload(String path, String body, boolean accepted)
		{
			this.path = path;
			this.body = body;
			this.accepted = accepted;
		}
	}

	private final HttpServer server;
	private final List<Upload> uploads = new ArrayList<Upload>();
	private volatile boolean refusing;

	private CollectorServer(HttpServer server)
	{
		this.server = server;
	}

	public static CollectorServer start() throws IOException
	{
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final CollectorServer collector = new CollectorServer(http);
		http.createContext("/", exchange -> collector.handle(exchange));
		http.start();
		return collector;
	}

	/** Base URL the agent appends its method names to. */
	public String baseUrl()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/rest/";
	}

	public void setRefusing(boolean refusing)
	{
		this.refusing = refusing;
	}

	/** A copy of the uploads received so far, oldest first. */
	public List<Upload> uploads()
	{
		synchronized (uploads)
		{
			return new ArrayList<Upload>(uploads);
		}
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody())
		{
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
				body.write(buffer, 0, n);
		}
		boolean accept = !refusing;
		synchronized (uploads)
		{
			uploads.add(new Upload(exchange.getRequestURI().getPath(),
					new String(body.toByteArray(), StandardCharsets.UTF_8), accept));
		}
		byte[] answer = (accept ? "{\"code\":200}" : "{\"code\":500}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(answer);
		}
	}
}
