/*
 * Small stand-in for the ksoap2 SOAP client library, which no registry serves: only the members that the
 * app calls. It is on the app's class path as the library would be.
 */
package org.ksoap2;

import org.kxml2.kdom.Element;

public class SoapEnvelope {

    /** SOAP 1.1 */
    public static final int VER11 = 11;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** true: the method's parameters are qualified with its namespace, as .NET services expect. */
    public boolean dotNet;
    public Element[] headerOut;
    public Object bodyOut;
    /** The reply: a SoapObject, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
