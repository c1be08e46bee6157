// Stand-in for the ksoap2 SOAP client library's org.ksoap2.transport.HttpTransportSE: POSTs the envelope over HttpURLConnection and parses the reply.
package org.ksoap2.transport;

import org.apache.http.client.HttpResponseException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
	private final String url;
	private final int timeout;

	/** Kept for the caller; requests and replies are not recorded. */
	public boolean debug;

	private HttpURLConnection connection;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * Sends the envelope's request with the SOAPAction header and stores the reply's result (or
	 * its Fault) in envelope.bodyIn. A reply that is not SOAP and not a success throws
	 * HttpResponseException with the HTTP status.
	 */
	public void call(String soapAction, SoapEnvelope envelope)
			throws IOException, XmlPullParserException {
		byte[] request = ((SoapSerializationEnvelope) envelope).toXml().getBytes("UTF-8");
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		connection.setFixedLengthStreamingMode(request.length);
		OutputStream out = connection.getOutputStream();
		out.write(request);
		out.close();

		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		String reply = in == null ? "" : read(in);
		if (reply.contains("Envelope")) {
			envelope.bodyIn = parse(reply);
		} else if (status >= 300) {
			throw new HttpResponseException(status, connection.getResponseMessage());
		} else {
			envelope.bodyIn = null;
		}
	}

	public ServiceConnection getServiceConnection() {
		final HttpURLConnection conn = connection;
		return new ServiceConnection() {
			@Override
			public void disconnect() {
				if (conn != null) {
					conn.disconnect();
				}
			}
		};
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	/**
	 * Walks Envelope/Body: a Fault becomes a SoapFault, otherwise the text of the first element
	 * inside the first Body child (the method's Response element) is the result.
	 */
	private static Object parse(String reply) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new StringReader(reply));
		int bodyDepth = -1;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if (bodyDepth < 0 && "Body".equals(name)) {
					bodyDepth = parser.getDepth();
				} else if (bodyDepth > 0 && parser.getDepth() == bodyDepth + 1) {
					if ("Fault".equals(name)) {
						return readFault(parser);
					}
				} else if (bodyDepth > 0 && parser.getDepth() == bodyDepth + 2) {
					// Nested elements are flattened into their joined text, where ksoap2 builds a
					// SoapObject tree of the result.
					return readText(parser);
				}
			} else if (event == XmlPullParser.END_TAG && bodyDepth > 0
					&& parser.getDepth() == bodyDepth) {
				// A Body that ends before any result element.
				return null;
			}
			event = parser.next();
		}
		return null;
	}

	private static SoapFault readFault(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		int depth = parser.getDepth();
		String code = null;
		String text = null;
		int event = parser.next();
		while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
			if (event == XmlPullParser.START_TAG && "faultcode".equals(parser.getName())) {
				code = readText(parser);
			} else if (event == XmlPullParser.START_TAG
					&& "faultstring".equals(parser.getName())) {
				text = readText(parser);
			}
			event = parser.next();
		}
		return new SoapFault(code, text);
	}

	/**
	 * All text inside the current element, nested elements included; the parser ends on its end
	 * tag.
	 */
	private static String readText(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		int depth = parser.getDepth();
		StringBuilder sb = new StringBuilder();
		int event = parser.next();
		while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
			if (event == XmlPullParser.TEXT) {
				sb.append(parser.getText());
			}
			event = parser.next();
		}
		return sb.toString();
	}
}
