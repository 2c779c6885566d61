/*
 * Small stand-in for the ksoap2 SOAP client library, which no registry serves: one named value of a SoapObject.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    private final String name;
    private final Object value;

    public PropertyInfo(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
