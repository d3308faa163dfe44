/*
 * Stand-in for the app's server, which cannot be had here: a small working replacement on a
 * loopback port, plain JDK. It serves the config XML, the exam sets, the IP/area page (gb2312) and
 * the SOAP method GetData, the coupon page of each drawn prize and the PNG images in its data folder,
 * computing each reply from the request and the files in that folder (settings.xml: home data and
 * area table; exams.xml: the exam sets; prizes.xml: the prize pool; lb/hdgz.png: the rules picture;
 * logo/: the prizes' logos).
 *
 * Run: java stub.server.RaceServer [port] [dataFolder]
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RaceServer {

	/** The path of Contant.GET_XML_STRING on the app's host. */
	public static final String CONFIG_PATH = "/UpFiles/config.xml";
	static final String EXAM_PATH = "/UpFiles/Exam/";
	static final String CITY_PATH = "/ip.asp";
	static final String SOAP_PATH = "/Service1.svc";
	static final String COUPON_PATH = "/coupon";
	static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String SERVICE_NS = "http://www.race-service.example";

	private final HttpServer http;
	private final File dataDir;
	private final Document settings;
	private final List<Element> examSets = new ArrayList<Element>();
	private final List<Element> pool = new ArrayList<Element>();
	/** Prizes drawn, by id. */
	private final Map<String, Map<String, String>> drawn = new LinkedHashMap<String, Map<String, String>>();
	/** Answer datasets posted with funtionType 3. */
	private final List<String> answers = new ArrayList<String>();
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1;

	public RaceServer(int port, File dataDir) throws Exception {
		this.dataDir = dataDir;
		settings = read(new File(dataDir, "settings.xml"));
		NodeList sets = read(new File(dataDir, "exams.xml")).getElementsByTagName("set");
		for (int i = 0; i < sets.getLength(); i++) {
			examSets.add((Element) sets.item(i));
		}
		NodeList prizes = read(new File(dataDir, "prizes.xml")).getElementsByTagName("prize");
		for (int i = 0; i < prizes.getLength(); i++) {
			pool.add((Element) prizes.item(i));
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** http://127.0.0.1:port, the base address the app's race.server setting takes. */
	public String baseUrl() {
		return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
	}

	public synchronized List<String> postedAnswers() {
		return new ArrayList<String>(answers);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		System.out.println("   stand-in: " + exchange.getRequestMethod() + " " + path);
		try {
			if (path.equals(CONFIG_PATH)) {
				reply(exchange, 200, "text/xml", config(), StandardCharsets.UTF_8);
			} else if (path.startsWith(EXAM_PATH) && path.endsWith(".xml")) {
				String set = examSet(path.substring(EXAM_PATH.length(), path.length() - 4));
				reply(exchange, set == null ? 404 : 200, "text/xml", set == null ? "no such set" : set, StandardCharsets.UTF_8);
			} else if (path.equals(CITY_PATH)) {
				reply(exchange, 200, "text/html; charset=gb2312", cityPage(exchange), Charset.forName("GB2312"));
			} else if (path.equals(SOAP_PATH) && exchange.getRequestMethod().equals("POST")) {
				soap(exchange);
			} else if (path.equals(COUPON_PATH)) {
				String page = couponPage(exchange.getRequestURI().getQuery());
				reply(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "no such coupon" : page,
						StandardCharsets.UTF_8);
			} else if (path.endsWith(".png") && !path.contains("..") && new File(dataDir, path).isFile()) {
				reply(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, path).toPath()));
			} else {
				reply(exchange, 404, "text/plain", "not found", StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			reply(exchange, 500, "text/plain", String.valueOf(e), StandardCharsets.UTF_8);
		}
	}

	private String config() {
		String base = baseUrl();
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><config>"
				+ "<servicesIp><ip>" + base + SOAP_PATH + "</ip></servicesIp>"
				+ "<examPath><path>" + base + EXAM_PATH + "</path></examPath>"
				+ "<cityIp><ip>" + base + CITY_PATH + "</ip></cityIp></config>";
	}

	/** Set n (1-based) with <num>, the number of sets, ahead of its questions. */
	private String examSet(String name) throws Exception {
		int n;
		try {
			n = Integer.parseInt(name);
		} catch (NumberFormatException e) {
			return null;
		}
		if (n < 1 || n > examSets.size()) {
			return null;
		}
		StringBuilder xml = new StringBuilder("<NewDataSet><num>" + examSets.size() + "</num>");
		for (Node q = examSets.get(n - 1).getFirstChild(); q != null; q = q.getNextSibling()) {
			if (q instanceof Element) {
				xml.append(serialize(q));
			}
		}
		return xml.append("</NewDataSet>").toString();
	}

	/** The caller's address and its area from the settings' area table (longest prefix). */
	private String cityPage(HttpExchange exchange) {
		String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
		String area = "";
		int best = -1;
		NodeList areas = settings.getElementsByTagName("area");
		for (int i = 0; i < areas.getLength(); i++) {
			String prefix = ((Element) areas.item(i)).getAttribute("prefix");
			if (ip.startsWith(prefix) && prefix.length() > best) {
				best = prefix.length();
				area = areas.item(i).getTextContent();
			}
		}
		return "<html><body><center>您的IP是：[" + ip + "] 来自：" + area + "</center></body></html>";
	}

	private void soap(HttpExchange exchange) throws Exception {
		Document request;
		try (InputStream in = exchange.getRequestBody()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			request = factory.newDocumentBuilder().parse(in);
		}
		Element call = (Element) request.getElementsByTagNameNS(SERVICE_NS, "GetData").item(0);
		if (call == null) {
			fault(exchange, "no GetData call");
			return;
		}
		String whereXml = param(call, "whereXml");
		System.out.println("   stand-in: GetData funtionType " + param(call, "funtionType"));
		String result;
		switch (param(call, "funtionType")) {
		case "1":
		case "11":
			result = serialize(settings.getElementsByTagName("NewDataSet").item(0));
			break;
		case "2":
			result = draw(whereXml);
			break;
		case "3":
			synchronized (this) {
				answers.add(whereXml);
			}
			result = today();
			break;
		case "4":
			result = phone(whereXml);
			break;
		default:
			fault(exchange, "unknown funtionType " + param(call, "funtionType"));
			return;
		}
		String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SOAP_ENV + "\"><s:Body>"
				+ "<GetDataResponse xmlns=\"" + SERVICE_NS + "\"><GetDataResult>" + escape(result)
				+ "</GetDataResult></GetDataResponse></s:Body></s:Envelope>";
		reply(exchange, 200, "text/xml; charset=utf-8", body, StandardCharsets.UTF_8);
	}

	/** A prize from the pool's stock, recorded with a new id, code and randomCode; "" when none is left. */
	private synchronized String draw(String whereXml) {
		List<Element> inStock = new ArrayList<Element>();
		for (Element prize : pool) {
			if (Integer.parseInt(prize.getAttribute("stock")) > 0) {
				inStock.add(prize);
			}
		}
		if (inStock.isEmpty()) {
			return "";
		}
		Element prize = inStock.get(random.nextInt(inStock.size()));
		prize.setAttribute("stock", String.valueOf(Integer.parseInt(prize.getAttribute("stock")) - 1));
		String id = String.valueOf(nextId++);
		Map<String, String> record = new LinkedHashMap<String, String>();
		record.put("id", id);
		record.put("typePro", prize.getAttribute("typePro"));
		for (Node n = prize.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				record.put(n.getNodeName(), n.getTextContent());
			}
		}
		if (!record.get("logoImg").isEmpty()) {
			record.put("logoImg", baseUrl() + record.get("logoImg"));
		}
		record.put("code", code(8));
		record.put("randomCode", String.valueOf(100000 + random.nextInt(900000)));
		record.put("drawDate", today());
		// the coupon page of this prize; the server writes & as \u3315
		record.put("noteUrl", baseUrl() + "/coupon?id=" + id + "\u3315code=" + record.get("code"));
		record.put("where", whereXml);
		drawn.put(id, record);
		return prizeXml(record);
	}

	/** whereXml "id,phone,randomCode": stores the phone on that prize; "" when none matches. */
	private synchronized String phone(String whereXml) {
		String[] parts = whereXml.split(",", -1);
		Map<String, String> record = parts.length == 3 ? drawn.get(parts[0]) : null;
		if (record == null || !"1".equals(record.get("typePro")) || !record.get("randomCode").equals(parts[2])) {
			return "";
		}
		record.put("phone", parts[1]);
		return prizeXml(record);
	}

	/** query "id=N&code=C": the page of the prize drawn with that id and code; null when none matches. */
	private synchronized String couponPage(String query) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : String.valueOf(query).split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length == 2 ? kv[1] : "");
		}
		Map<String, String> record = drawn.get(params.get("id"));
		if (record == null || !record.get("code").equals(params.get("code"))) {
			return null;
		}
		return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + escape(record.get("describe")) + "</h3>"
				+ "<p>" + escape(record.get("codeName")) + ": " + escape(record.get("code")) + "</p>"
				+ "<p>" + escape(record.get("money")) + " 元</p><p>" + escape(record.get("date")) + "</p></body></html>";
	}

	private static String prizeXml(Map<String, String> record) {
		StringBuilder xml = new StringBuilder("<NewDataSet><ds>");
		for (String key : new String[] { "id", "merchantsId", "typePro", "randomCode", "noteUrl", "code",
				"codeName", "money", "date", "logoImg", "describe", "drawDate", "level" }) {
			xml.append("<").append(key).append(">").append(escape(record.getOrDefault(key, "")))
					.append("</").append(key).append(">");
		}
		return xml.append("</ds></NewDataSet>").toString();
	}

	private String code(int length) {
		String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < length; i++) {
			code.append(letters.charAt(random.nextInt(letters.length())));
		}
		return code.toString();
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static String param(Element call, String name) {
		NodeList nodes = call.getElementsByTagNameNS("*", name);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}

	private void fault(HttpExchange exchange, String message) throws IOException {
		String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SOAP_ENV + "\"><s:Body><s:Fault>"
				+ "<faultcode>s:Client</faultcode><faultstring>" + escape(message)
				+ "</faultstring></s:Fault></s:Body></s:Envelope>";
		reply(exchange, 500, "text/xml; charset=utf-8", body, StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int status, String type, String body, Charset charset)
			throws IOException {
		reply(exchange, status, type, body.getBytes(charset));
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static Document read(File file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	private static String serialize(Node node) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter out = new StringWriter();
		transformer.transform(new DOMSource(node), new StreamResult(out));
		return out.toString();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		RaceServer server = new RaceServer(port, new File(args.length > 1 ? args[1] : "stubs/server/data"));
		server.start();
		System.out.println("race server stand-in at " + server.baseUrl() + CONFIG_PATH);
	}
}
