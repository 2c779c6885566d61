/*
 * Pulls code/name pairs out of an XML type table into a list of TypeModel, in document order.
 */
package com.selderix.yunda_express.util;

import android.util.Xml;

import com.selderix.yunda_express.model.TypeModel;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets 中的类型表：每个名为 tagName 的节点是一项，属性 code 为编码、name 为名称，
 * 例如 &lt;pickType code="1" name="..."/&gt;
 */
public class XmlParser {

    public static List<TypeModel> parserXml(InputStream inputStream, String tagName) throws Exception {
        List<TypeModel> list = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // tagName must be non-null. Matching elements count at any depth, and a missing
                // attribute gives a null code or name.
                if (eventType == XmlPullParser.START_TAG && tagName.equals(parser.getName())) {
                    list.add(new TypeModel(parser.getAttributeValue(null, "code"), parser.getAttributeValue(null, "name")));
                }
                eventType = parser.next();
            }
        } finally {
            // The stream is closed here even when parsing fails, and the exception still reaches
            // the caller. A table with no matches gives an empty list.
            inputStream.close();
        }
        return list;
    }
}
