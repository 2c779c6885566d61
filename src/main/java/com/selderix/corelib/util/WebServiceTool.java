/*
 * Sends one SOAP request with the ksoap2 library and returns the parsed response together with the
 * raw request and response XML. request builds a SoapObject from the namespace, method name and
 * Property list, and wraps it in a SoapSerializationEnvelope. It then posts the envelope through
 * HttpTransportSE and packs the outcome into a Result. Property is a plain name and value pair,
 * and Result only holds the three values captured after the call.
 */
package com.selderix.corelib.util;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * WebService工具类，通用WebService请求
 */

public class WebServiceTool {

    /**
     * WebService请求结果，包含请求参数xml，响应结果xml信息
     */
    public static class Result {

        /**
         * Holds envelope.bodyIn as ksoap2 left it, so callers cast it to the type they expect.
         */
        private Object bodyIn;
        private String requestDump;
        private String responseDump;

        public Result(Object bodyIn, String requestDump, String responseDump) {
            this.bodyIn = bodyIn;
            this.requestDump = requestDump;
            this.responseDump = responseDump;
        }

        /**
         * 获取响应解析结果
         *
         * @return 响应解析结果
         */
        public Object getBodyIn() {
            return this.bodyIn;
        }

        /**
         * 获取请求数据xml
         *
         * @return 请求数据xml
         */
        public String getRequestDump() {
            return this.requestDump;
        }

        /**
         * 获取响应数据xml
         *
         * @return 响应数据xml
         */
        public String getResponseDump() {
            return this.responseDump;
        }

    }

    /**
     * 设置一个请求属性
     */
    public static class Property {

        private String key;
        private Object value;

        public Property() {
        }

        public Property(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        /**
         * 获取属性名称
         */
        public String getKey() {
            return key;
        }

        /**
         * 设置属性名称
         */
        public void setKey(String key) {
            this.key = key;
        }

        /**
         * 获取属性值
         */
        public Object getValue() {
            return value;
        }

        /**
         * 设置属性值
         */
        public void setValue(Object value) {
            this.value = value;
        }

    }

    /**
     * 执行WebService请求，并获取响应解析后的结果
     *
     * @param endPoint      访问地址
     * @param soapAction    SOAPAction
     * @param envelopeVer   SoapSerializationEnvelope版本号
     * @param outputSoap11  是否按.NET WebService方式编码
     * @param namespace     命名空间
     * @param methodName    方法名称
     * @param propertyList  请求参数列表
     * @return WebService请求结果
     */
    public static Result request(String endPoint, String soapAction, int envelopeVer, boolean outputSoap11, String namespace, String methodName, List<Property> propertyList) throws Exception {
        SoapObject request = new SoapObject(namespace, methodName);
        // Properties are added in list order, which sets their order in the request body. A null
        // or empty list sends the method with no parameters.
        if (null != propertyList && propertyList.size() > 0) {
            for (int i = 0; i < propertyList.size(); i++) {
                Property p = propertyList.get(i);
                request.addProperty(p.getKey(), p.getValue());
            }
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(envelopeVer);
        // dotNet switches ksoap2 to the encoding .NET services expect, and outputSoap11 is what
        // selects it.
        envelope.dotNet = outputSoap11;
        envelope.bodyOut = request;
        HttpTransportSE httpTransport = new HttpTransportSE(endPoint);
        // debug must be on for requestDump and responseDump to be filled in after the call.
        // Without it, Result would carry nulls for both.
        httpTransport.debug = true;
        List<HeaderProperty> headers = new ArrayList<>();
        // Asking the server to close the connection puts each request on a fresh connection
        // instead of reusing one.
        headers.add(new HeaderProperty("Connection", "close"));
        httpTransport.call(soapAction, envelope, headers);
        return new Result(envelope.bodyIn, httpTransport.requestDump, httpTransport.responseDump);
    }

}
