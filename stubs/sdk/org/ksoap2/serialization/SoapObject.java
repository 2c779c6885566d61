/*
 * Small stand-in for the ksoap2 SOAP client library, which no registry serves: an XML element of a SOAP body,
 * with its child elements as named properties (a text-only child is a String).
 */
package org.ksoap2.serialization;

import java.util.Vector;

public class SoapObject {

    private final String namespace;
    private final String name;
    /** PropertyInfo items, in document order. */
    private final Vector<PropertyInfo> properties = new Vector<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.add(new PropertyInfo(name, value));
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    public boolean hasProperty(String name) {
        return find(name) != null;
    }

    /** The value of the named property; a child element without text reads as "anyType{}", as it prints. */
    public Object getPrimitiveProperty(String name) {
        PropertyInfo p = find(name);
        if (p == null) {
            throw new RuntimeException("illegal property: " + name);
        }
        return p.getValue();
    }

    private PropertyInfo find(String name) {
        for (PropertyInfo p : properties) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** name{prop=value; ...} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo p : properties) {
            sb.append(p.getName()).append('=').append(p.getValue()).append("; ");
        }
        return sb.append('}').toString();
    }
}
