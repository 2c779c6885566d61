/*
 * Turns an update response XML into a BaseResponseModle. dta gives the status and either an error
 * code or a result, ver and time give text, and each o gathers its d texts into a list that is
 * added to the result list when o closes; that list is attached to the model when dta closes.
 * Parse state sits in instance fields and is reset at document start.
 */
package com.selderix.yunda_express.runner.entity;

import android.util.Xml;

import com.selderix.yunda_express.model.BaseResponseModle;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BaseUpdataXmlParsing {
	protected BaseResponseModle baseResponseModle;
	protected List<ArrayList<String>> xmlHandlerlist;
	public ArrayList<String> currentItems;

	public BaseResponseModle getList(String xml) throws Exception {
		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(
				xml.getBytes());
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(tInputStringStream, "UTF-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				xmlHandlerlist = new ArrayList<ArrayList<String>>();
				baseResponseModle = new BaseResponseModle();
				break;
			case XmlPullParser.START_TAG:
				if ("dta".equals(parser.getName())) {
					// Attributes are read by position: 0 is the status; 1 is the result when the
					// status is exactly "ok", else the error code.
					baseResponseModle.setSt(parser.getAttributeValue(0));
					if (!"ok".equals(parser.getAttributeValue(0))) {
						baseResponseModle.setErrcode(parser.getAttributeValue(1));
					}else {
						baseResponseModle.setRes(parser.getAttributeValue(1));
					}
				}
				if ("o".equals(parser.getName())) {
					currentItems = new ArrayList<String>();
				}
				if ("ver".equals(parser.getName())) {
					baseResponseModle.setVer(parser.nextText());
				}
				if ("time".equals(parser.getName())) {
					baseResponseModle.setTime(parser.nextText());
				}
				if ("d".equals(parser.getName())) {
					String record = parser.nextText();
					// Appends to the list opened by the latest o, so each d must sit inside an o.
					currentItems.add(record);
				}
				break;
			case XmlPullParser.END_TAG:
				if ("o".equals(parser.getName())) {
					xmlHandlerlist.add(currentItems);
				}
				if ("dta".equals(parser.getName())) {
					baseResponseModle.setvWclist(xmlHandlerlist);
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		return baseResponseModle;

	}

}
