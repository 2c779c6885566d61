/*
 * Small stand-in for the ksoap2 SOAP client library, which no registry serves: writes a SoapObject body into
 * a SOAP envelope and reads the reply body back into SoapObjects.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void write(XmlSerializer out) throws IOException {
        out.setPrefix("v", ENV);
        out.startTag(ENV, "Envelope");
        out.startTag(ENV, "Header");
        if (headerOut != null) {
            for (org.kxml2.kdom.Element header : headerOut) {
                header.write(out);
            }
        }
        out.endTag(ENV, "Header");
        out.startTag(ENV, "Body");
        SoapObject body = (SoapObject) bodyOut;
        if (dotNet) {
            out.setPrefix("", body.getNamespace());
        }
        out.startTag(body.getNamespace(), body.getName());
        writeProperties(out, body, dotNet ? body.getNamespace() : "");
        out.endTag(body.getNamespace(), body.getName());
        out.endTag(ENV, "Body");
        out.endTag(ENV, "Envelope");
    }

    private void writeProperties(XmlSerializer out, SoapObject object, String namespace) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo p = object.getPropertyInfo(i);
            out.startTag(namespace, p.getName());
            if (p.getValue() instanceof SoapObject) {
                writeProperties(out, (SoapObject) p.getValue(), namespace);
            } else if (p.getValue() != null) {
                out.text(String.valueOf(p.getValue()));
            }
            out.endTag(namespace, p.getName());
        }
    }

    /** Reads the reply: bodyIn becomes the first element of the Body, or a SoapFault. */
    public void parse(XmlPullParser in) throws IOException, XmlPullParserException {
        while (in.next() != XmlPullParser.END_DOCUMENT) {
            if (in.getEventType() == XmlPullParser.START_TAG && "Body".equals(in.getName())) {
                in.nextTag();
                boolean fault = "Fault".equals(in.getName());
                bodyIn = readElement(in);
                if (fault) {
                    SoapObject f = (SoapObject) bodyIn;
                    bodyIn = new SoapFault(text(f, "faultcode"), text(f, "faultstring"));
                }
                return;
            }
        }
        throw new XmlPullParserException("no SOAP Body in the reply");
    }

    private static String text(SoapObject fault, String name) {
        return fault.hasProperty(name) ? String.valueOf(fault.getPrimitiveProperty(name)) : null;
    }

    /**
     * The parser is on a start tag: an element with child elements becomes a SoapObject, one with text a String,
     * an empty one a SoapObject that prints as "anyType{}".
     */
    private static Object readElement(XmlPullParser in) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(in.getNamespace(), in.getName());
        StringBuilder text = new StringBuilder();
        while (in.next() != XmlPullParser.END_TAG) {
            if (in.getEventType() == XmlPullParser.START_TAG) {
                String name = in.getName();
                object.addProperty(name, readElement(in));
            } else if (in.getEventType() == XmlPullParser.TEXT) {
                text.append(in.getText());
            }
        }
        if (object.getPropertyCount() > 0) {
            return object;
        }
        return text.toString().trim().isEmpty() ? new SoapObject(object.getNamespace(), "anyType") : text.toString();
    }
}
