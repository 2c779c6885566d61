/*
 * Builds and sends a SOAP 1.1 call to the CreateTheAgvTask operation and returns the reply as
 * text. A caller creates a WsInvoker, optionally replaces the endpoint, adds body parameters
 * (directly or through uploadScanData), then calls call(). call() attaches an authentication
 * header, logs the request as JSON-like text, sends it with a 15-second timeout, and returns
 * either the fault string or the response object's text. The handleEmptyString helpers turn absent
 * or "anyType{}" values into empty strings.
 */
package com.selderix.yunda_express.webservice;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.SortAgvLJReqEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Access WebService
 * 访问webservice的封装类
 */
public class WsInvoker {

    private final String NAMESPACE = "http://tempuri.org/";
    private String methodName = "CreateTheAgvTask";
    private String soapAction;
    private SoapSerializationEnvelope envelope;
    private SoapObject rpc;
    private String endPoint;
    private static final String MSG_5XX = "HTTP request failed, HTTP status: 5";
    private int retryCount;
    private static int currentServiceUrlID = 0;
    private static final int TIME_OUT = 15 * 1000;

    public WsInvoker() {
        this.soapAction = String.format("%s%s", NAMESPACE, methodName);
        this.rpc = new SoapObject(NAMESPACE, methodName);
        // The endpoint comes from configuration at construction; setEndPoint can replace it, but
        // only before call() builds the transport.
        endPoint = HttpUrlConfigUtil.getAGvLJUrl();
        this.envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void addBodyOutProperty(String name, Object value) {
        // Parameters accumulate on the one rpc object, so uploadScanData and any other additions
        // all go into the same request body.
        this.rpc.addProperty(name, value);
    }

    /**
     * 发送请求并返回结果字符串
     *
     * @return 结果
     */
    public String call() throws IOException, XmlPullParserException {
        //这个地方要设置Html请求验证
        // 验证账号密码-----------------------------
        this.envelope.headerOut = buildAuthHeader();
        // With dotNet set, ksoap2 writes the body in the form .NET services expect, such as
        // namespace-qualified parameter elements.
        this.envelope.dotNet = true;// .net,此方法设为true

        this.envelope.setOutputSoapObject(rpc);
        // TIME_OUT is in milliseconds, so the transport waits 15 000 ms.
        HttpTransportSE transport = new HttpTransportSE(endPoint, TIME_OUT);
        transport.debug = false;

        try {
            logRequest();
            transport.call(soapAction, this.envelope);
        } catch (IOException e) {
            LogUtil.error(e.getMessage());
            throw e;
        }
        //获取返回的数据
        if (this.envelope.bodyIn instanceof SoapFault) {
            // A SOAP fault is not thrown: its faultstring is returned like a normal reply, so
            // callers cannot tell a fault from a success by the return type alone.
            String reason = ((SoapFault) this.envelope.bodyIn).faultstring;
            LogUtil.info("getResponse =:" + reason);
            return reason;
        } else {
            String reason = ((SoapObject) this.envelope.bodyIn).toString();
            LogUtil.info("getResponse =:" + reason);
            return reason;
        }
    }

    /**
     * 设置设置验证对象
     *
     * @return 验证头
     */
    private Element[] buildAuthHeader() {
        // Builds one Authentication element holding UserName and PassWord children, all in the
        // same namespace as the operation.
        Element[] header = new Element[1];
        header[0] = new Element().createElement(NAMESPACE, "Authentication");

        Element UserName = new Element().createElement(NAMESPACE, "UserName");
        UserName.addChild(Node.TEXT, "YOUR_USERNAME");
        header[0].addChild(Node.ELEMENT, UserName);

        Element PassWord = new Element().createElement(NAMESPACE, "PassWord");
        PassWord.addChild(Node.TEXT, "YOUR_PASSWORD");
        header[0].addChild(Node.ELEMENT, PassWord);
        return header;
    }


    /**
     * 处理象 anyType{}这样改为正常的字符串
     *
     * @return 处理后的字符串
     */
    public String handleEmptyString(String value) {
        // A value that trims to "anyType{}" in any letter case gives ""; other values come back
        // untrimmed, e.g. " ANYTYPE{} " gives "" but " 12 " stays " 12 ".
        return value == null ? ""
                : value.trim().equals("anyType{}") ? ""
                : value.trim().toLowerCase(Locale.ENGLISH).equals("anytype{}") ? ""
                : value;
    }

    /**
     * 该字段不一定一有,要判断一下哈
     *
     * @param proName 属性名称
     * @return 属性值
     */
    public String handleEmptyString(SoapObject obj, String proName) {
        // An absent property yields "" rather than an error; a present one is converted to a
        // string and then cleaned.
        if (obj.hasProperty(proName))
            return handleEmptyString(obj.getPrimitiveProperty(proName).toString());
        else return "";
    }

    /**
     * 以json形式记录请求地址和参数
     */
    @SuppressWarnings("rawtypes")
    private void logRequest() {
        // Reads ksoap2's private properties list by reflection; any failure only prints a stack
        // trace, so logging never stops the request.
        try {
            //获得SoapObject的私有变量properties
            Field propretiesFiled = SoapObject.class.getDeclaredField("properties");
            //当钥匙开启，既不会报错
            propretiesFiled.setAccessible(true);
            //取得私有变量
            Vector properties = (Vector) propretiesFiled.get(this.rpc);
            StringBuilder builder = new StringBuilder("{");
            for (Object obj : properties) {
                if (!(obj instanceof PropertyInfo)) continue;
                String name = ((PropertyInfo) obj).getName();
                Object value = ((PropertyInfo) obj).getValue();
                builder.append('\"').append(name).append('\"').append(':');
                //已是json对象的字符串直接拼接
                if (value instanceof String && ((String) value).startsWith("{")) {
                    builder.append(value).append(',');
                } else
                    builder.append('\"').append(value).append('\"').append(',');
            }
            String content = builder.toString();
            // The trailing comma is replaced with "}", e.g. {"TASKID":"5", becomes {"TASKID":"5"};
            // with no parameters the log shows just "{".
            if (content.length() > 1) {
                content = content.substring(0, builder.length() - 1) + '}';
            }
            // The logged URL takes the form endpoint?op=CreateTheAgvTask.
            LogUtil.info("request url:" + String.format("%s?op=%s", endPoint, methodName));
            LogUtil.info("request body:" + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the ten task fields in a fixed order; call it once per invoker, since a second call
     * would add the fields again.
     */
    public void uploadScanData(SortAgvLJReqEntity entity) {
        this.addBodyOutProperty("TASKID", entity.getTASKID());
        this.addBodyOutProperty("TASKSTATUS", entity.getTASKSTATUS());
        this.addBodyOutProperty("TASKSTARTPOINT", entity.getTASKSTARTPOINT());
        this.addBodyOutProperty("TASKENDPOINT", entity.getTASKENDPOINT());
        this.addBodyOutProperty("PRIORITY", entity.getPRIORITY());
        this.addBodyOutProperty("VEHICLETYPE", entity.getVEHICLETYPE());
        this.addBodyOutProperty("PRODUCETIME", entity.getPRODUCETIME());
        this.addBodyOutProperty("UPDATETIME", entity.getUPDATETIME());
        this.addBodyOutProperty("VEHICLENAME", entity.getVEHICLENAME());
        this.addBodyOutProperty("NOTES", entity.getNOTES());
    }
}
