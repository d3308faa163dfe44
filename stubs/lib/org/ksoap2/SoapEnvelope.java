/*
 * Stand-in for ksoap2's SoapEnvelope (ksoap2 is not served by any registry here): only the members
 * that util/WebServiceUtils uses.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;

	public Object bodyOut;

	public String encodingStyle;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
