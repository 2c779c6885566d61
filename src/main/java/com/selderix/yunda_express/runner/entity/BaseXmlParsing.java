/*
 * Extracts the text of a return element from an XML reply: getResponseEntity parses that text as
 * JSON with Gson into the given class, while getResponseStr hands back the raw text.
 */
package com.selderix.yunda_express.runner.entity;

import android.util.Xml;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * xml数据转实体父类
 */
public class BaseXmlParsing {

	/**
	 * 默认解析return内部节点即为实体类ModelName
	 */
	public static <T> T getResponseEntity(Class<T> classOfT, String xml) throws Exception {
		T tEntity = null;
		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xml.getBytes());
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(tInputStringStream, "UTF-8");
		int eventType = parser.getEventType();
		// Scanning goes on to the end, so when several return elements appear the last one's value
		// wins; with none, null is returned.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("return".equals(parser.getName())) {
						// nextText throws if return holds child elements, so the JSON must be
						// plain text content.
						String json = parser.nextText();
						Gson gson = new Gson();
						tEntity = gson.fromJson(json, classOfT);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
			}
			eventType = parser.next();
		}
		return tEntity;
	}

	/**
	 * 返回第一个return节点的文本，没有时返回空字符串
	 */
	public static String getResponseStr(String xml) throws Exception {
		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xml.getBytes());
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(tInputStringStream, "UTF-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("return".equals(parser.getName())) {
						// Stops at the first return element, unlike getResponseEntity.
						return parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
			}
			eventType = parser.next();
		}
		return "";
	}

}
