/*
 * Stand-in for ksoap2's MarshalBase64 (ksoap2 is not served by any registry here): once
 * registered, byte[] property values are written as base64 text.
 */
package org.ksoap2.serialization;

public class MarshalBase64 {

	public void register(SoapSerializationEnvelope envelope) {
		envelope.base64 = true;
	}
}
