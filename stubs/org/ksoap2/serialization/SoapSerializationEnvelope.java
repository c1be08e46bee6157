// Stand-in for the ksoap2 SOAP client library's org.ksoap2.serialization.SoapSerializationEnvelope: writes the request body and hands out the reply's result.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/**
	 * With dotNet the parameters are written in the method's namespace, as .NET (asmx) services
	 * expect; without it they carry no namespace.
	 */
	public boolean dotNet;

	private SoapObject outputSoapObject;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		this.outputSoapObject = (SoapObject) soapObject;
	}

	/**
	 * The request document: a SOAP 1.1 Envelope whose Body holds the method element and one child
	 * element per property, the values written as escaped text (null as an empty element).
	 */
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
				.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:soap=\"").append(ENV).append("\">");
		sb.append("<soap:Body>");
		if (outputSoapObject != null) {
			sb.append('<').append(outputSoapObject.getName()).append(" xmlns=\"")
					.append(escape(outputSoapObject.getNamespace())).append("\">");
			for (int i = 0; i < outputSoapObject.getPropertyCount(); i++) {
				String name = outputSoapObject.getPropertyName(i);
				Object value = outputSoapObject.getProperty(i);
				sb.append('<').append(name);
				if (!dotNet) {
					sb.append(" xmlns=\"\"");
				}
				if (value == null) {
					sb.append(" xsi:nil=\"true\" />");
				} else {
					sb.append('>').append(escape(value.toString())).append("</").append(name)
							.append('>');
				}
			}
			sb.append("</").append(outputSoapObject.getName()).append('>');
		}
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString();
	}

	private static String escape(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}

	/**
	 * The first result of the reply, e.g. the text of CRMInterfaceResult inside
	 * CRMInterfaceResponse; null when the reply had none. A Fault reply throws it.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		// Returns the result text as a String, where ksoap2 returns the reply's first property,
		// usually a SoapPrimitive.
		return bodyIn;
	}
}
