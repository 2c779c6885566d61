/*
 * Part of the stand-in for the carrier's servers: the one SOAP endpoint /ws/instant.wsdl that
 * several families share (HttpUtils.postRequest / postUploadSortingRequest: envelope
 * ne:callNE8/paramDto{password, serviceCode, username, params}). Each family registers its service
 * codes here; the endpoint reads serviceCode and params (JSON text, its XML escapes undone) and
 * hands them to that call. A call answers with reply(req, json): the JSON goes into <return>,
 * which the app reads with BaseXmlParsing.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SoapCalls {

    /** 一个服务：serviceCode 对应的处理，params 为请求里 params 元素的原文 */
    public interface Service {
        void handle(StandInServer.Req req, String params) throws Exception;
    }

    private static final Map<StandInServer, Map<String, Service>> SERVICES = new HashMap<>();

    /** 登记一个 serviceCode；第一次登记时挂上 /ws/instant.wsdl */
    public static synchronized void register(StandInServer server, String serviceCode, Service service) {
        Map<String, Service> services = SERVICES.get(server);
        if (services == null) {
            Map<String, Service> map = new HashMap<>();
            SERVICES.put(server, map);
            services = map;
            server.register("/ws/instant.wsdl", req -> dispatch(req, map));
        }
        services.put(serviceCode, service);
    }

    private static void dispatch(StandInServer.Req req, Map<String, Service> services) throws Exception {
        String body = req.text();
        String code = element(body, "serviceCode");
        Service service;
        synchronized (SoapCalls.class) {
            service = code == null ? null : services.get(code.trim());
        }
        if (service == null) {
            req.send(500, "text/xml; charset=utf-8", fault("no service " + code).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String params = element(body, "params");
        service.handle(req, params == null ? "" : unescape(params).trim());
    }

    /** 应答：json 放进 <return> */
    public static void reply(StandInServer.Req req, String json) throws Exception {
        String xml = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns2:callNE8Response xmlns:ns2=\"http://ne.soap-service.example\"><return>"
                + escape(json) + "</return></ns2:callNE8Response></soap:Body></soap:Envelope>";
        req.send(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** 元素的原文（第一个 <name> 到其 </name>），没有时为 null */
    private static String element(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">", start + 1);
        return start < 0 || end < 0 ? null : xml.substring(start + name.length() + 2, end);
    }

    private static String fault(String msg) {
        return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Server</faultcode><faultstring>" + escape(msg) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
    }

    /** 元素文本里的 &lt; &gt; &amp; 还原为原字符 */
    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
