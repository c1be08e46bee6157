// Stand-in for the ksoap2 SOAP client library's org.ksoap2.transport.ServiceConnection: the HTTP connection of the last call.
package org.ksoap2.transport;

import java.io.IOException;

public interface ServiceConnection {
	void disconnect() throws IOException;
}
