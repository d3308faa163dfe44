/*
 * Stand-in for ksoap2's HttpTransportSE (ksoap2 is not served by any registry here): POSTs the
 * envelope to the URL as SOAP 1.1 and hands the result element's text to the envelope. A failed
 * POST or a SOAP fault throws.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {

	private static final int TIMEOUT = 20000;

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		byte[] request = envelope.toXml().getBytes(StandardCharsets.UTF_8);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(request);
			}
			int status = conn.getResponseCode();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + status);
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream body = in) {
				body.transferTo(reply);
			}
			envelope.setResponse(parse(reply.toByteArray(), status));
		} finally {
			conn.disconnect();
		}
	}

	// the text of the first element inside the body's first element, e.g. GetDataResult
	private static String parse(byte[] reply, int status) throws IOException {
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply));
			body = (Element) doc.getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0);
		} catch (Exception e) {
			throw new IOException("HTTP " + status + ": not a SOAP reply", e);
		}
		if (body == null) {
			throw new IOException("HTTP " + status + ": no SOAP body");
		}
		Element answer = firstElement(body);
		if (answer != null && "Fault".equals(answer.getLocalName())) {
			Node fault = answer.getElementsByTagName("faultstring").item(0);
			// A SOAP fault throws here, from call. In ksoap2 the fault is stored in the envelope
			// and thrown as a SoapFault by getResponse.
			throw new IOException("SOAP fault: " + (fault == null ? "" : fault.getTextContent()));
		}
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + status);
		}
		Element result = answer == null ? null : firstElement(answer);
		// The envelope gets the text as a plain String, where ksoap2 gives a SoapPrimitive holding
		// that text.
		return result == null ? null : result.getTextContent();
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}
}
