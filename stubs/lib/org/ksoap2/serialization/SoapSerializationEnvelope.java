/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2 is not served by any registry here):
 * writes the SOAP 1.1 request for its SoapObject and keeps the text of the reply's result element.
 */
package org.ksoap2.serialization;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Base64;
import java.util.Map;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;

	boolean base64;

	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * Gives the result text as a String, or null. ksoap2 returns a SoapPrimitive or SoapObject and
	 * throws a stored fault here.
	 */
	public Object getResponse() throws IOException {
		return response;
	}

	public void setResponse(Object response) {
		this.response = response;
	}

	/** The request document, UTF-8 text. */
	public String toXml() {
		SoapObject soap = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		// .NET services expect the parameters in the method's namespace
		xml.append("<n0:").append(soap.name).append(" xmlns:n0=\"").append(soap.namespace).append("\"");
		if (dotNet) {
			xml.append(" xmlns=\"").append(soap.namespace).append("\"");
		}
		xml.append(">");
		for (Map.Entry<String, Object> property : soap.properties.entrySet()) {
			Object value = property.getValue();
			String text = base64 && value instanceof byte[]
					? Base64.getEncoder().encodeToString((byte[]) value) : String.valueOf(value);
			xml.append("<").append(property.getKey()).append(">").append(TextUtils.htmlEncode(text))
					.append("</").append(property.getKey()).append(">");
		}
		xml.append("</n0:").append(soap.name).append("></v:Body></v:Envelope>");
		return xml.toString();
	}
}
