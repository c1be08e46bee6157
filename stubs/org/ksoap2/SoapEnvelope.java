// Stand-in for the ksoap2 SOAP client library's org.ksoap2.SoapEnvelope: the envelope version and the parsed reply body.
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.1, the only version written. */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;

	/** The first child element of the reply's Body, set by the transport. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
