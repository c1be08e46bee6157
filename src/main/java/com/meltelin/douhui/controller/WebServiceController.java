/*
 * Calls a SOAP 1.1 web service in .NET style through ksoap2, on a two-thread background pool.
 * Every public overload targets WEB_SERVER_URL and METHOD. They differ in whether the result goes
 * to a Handler or a WebListener, and in the timeout, which is 12 seconds unless one is given. The
 * private callWebService turns the property map into a SOAP request, and its background task sends
 * the result's string form, or null, exactly once. When both targets are present, the Handler wins
 * over the listener.
 */
package com.meltelin.douhui.controller;

import android.os.Handler;

import com.meltelin.douhui.util.Logger;

import java.net.SocketException;
import java.util.Map;

import org.apache.http.client.HttpResponseException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceController {

    public static final String WEB_SERVER_URL = "http://crm.example/WCF_CRM/APP_CRM.asmx";
    private static final String NAMESPACE = "http://tempuri.org/";// 服务域名+/
    public static final String METHOD = "CRMInterface";
    public static final String EXTERNAL_KEY = "extern_key";




    public static WebServiceController getInstance() {
        return WebServiceControllerHolder.webInstance;
    }

    /**
     * The envelope and transport are built once and reused by both attempts. timeout is in seconds
     * and is multiplied to milliseconds, so 12 becomes 12000.
     */
    private void callWebService(String url, final String methodName, final Map<String, String> properties, final Handler handler, final WebListener l, final String externalValue, final int what,  int timeout) {
        SoapObject soapObject = new SoapObject(NAMESPACE, methodName);

        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                // Each entry becomes a string parameter of the SOAP call, in the map's iteration
                // order.
                soapObject.addProperty(entry.getKey(), entry.getValue());
            }
        }

        final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 encode the parameters in the namespace-qualified form that .NET
        // services expect.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(soapObject);

        final HttpTransportSE httpTransportSE = new HttpTransportSE(url, timeout * 1000);
        httpTransportSE.debug = false;

        WebServiceControllerHolder.executorService.submit(new Runnable() {
            @Override
            public void run() {
                // At most two attempts; the result is delivered once a response arrives or after the last attempt
                for (int i = 1; i <= 2; i++) {
                    Object result = null;
                    try {
                        // The SOAPAction is the namespace followed by the method name.
                        httpTransportSE.call(NAMESPACE + methodName, soapEnvelope);
                        if (soapEnvelope.getResponse() != null) {
                            result = soapEnvelope.getResponse();
                        }
                        // The connection is closed only when the call itself did not throw.
                        httpTransportSE.getServiceConnection().disconnect();
                    } catch (SocketException e) {
                        Logger.log("WebService ii:" + i + " SocketException:" + e.toString());
                    } catch (HttpResponseException e) {
                        Logger.log("WebService ii:" + i + " HttpResponseException:" + e.toString());
                    } catch (Exception e) {
                        Logger.log("WebService ii:" + i + " Exception:" + e.toString());
                    } finally {
                        // This runs in finally, so it ends attempt 1 only when a result came back.
                        // Attempt 2 always delivers, even if the result is null. For example, if
                        // attempt 1 times out and attempt 2 succeeds, one message goes out
                        // carrying attempt 2's result.
                        if (result != null || i == 2) {
                            String r = result == null ? null : result.toString();
                            Logger.log("Request WebService what:" + what + " result :" + r);
                            if (handler != null) {
                                handler.sendMessage(handler.obtainMessage(what, r));
                            } else if (l != null) {
                                // If both handler and l are null, the result is only logged.
                                l.onResponse(properties, externalValue, r, what);
                            }
                            return;
                        }
                    }
                }

            }
        });
    }

    /**
     * companyId travels as externalValue and comes back unchanged in the listener's companyId
     * argument.
     */
    public void callWebService(final Map<String, String> params, final int msgType, final WebListener externalListener, final String companyId) {
        callWebService(WEB_SERVER_URL, METHOD, params, null, externalListener, companyId, msgType, 12);
    }

    public void callWebService(final Map<String, String> params, final Handler externalHandler,final int msgType) {
        callWebService(WEB_SERVER_URL, METHOD, params, externalHandler, null, null, msgType, 12);
    }
    public void callWebService(final Map<String, String> params, final Handler externalHandler, final int msgType, int timeOut) {
        callWebService(WEB_SERVER_URL, METHOD, params, externalHandler, null, null, msgType, timeOut);
    }

    public interface WebListener {
        /**
         * response is the call result as a string, or null when both attempts failed.
         */
        public void onResponse(Map<String, String> params, String companyId, Object response, int what);
    }
}
