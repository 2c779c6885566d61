/*
 * Parses an XML string into a RegistrationModel using Android's pull parser. Each call makes a
 * fresh model when the document starts, then walks the events. Known tag names copy their text, or
 * set the success flag, onto that model. The same model is stored in a field and returned. Parser
 * errors and the checked exceptions of the pull API pass to the caller unchanged.
 */
package com.selderix.yunda_express.runner.entity;

import android.util.Xml;

import com.selderix.yunda_express.model.RegistrationModel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class RegistrationXmlResponse {
    public ArrayList<String> items;

    protected RegistrationModel registrationModel;

    /**
     * The input must not be null, since getBytes is called on it directly. Tag names are matched
     * case-sensitively, so a tag "success" would not match "Success". A tag with no matching name
     * leaves the model as the constructor built it.
     */
    public RegistrationModel getRegistrationModel(String s)  throws Exception{
        ByteArrayInputStream byteInputStream=new ByteArrayInputStream(s.getBytes());
        XmlPullParser xmlPullParser= Xml.newPullParser();
        xmlPullParser.setInput(byteInputStream,"UTF-8");
        int eventCode=xmlPullParser.getEventType();
        while (eventCode!=XmlPullParser.END_DOCUMENT){
            switch (eventCode){
                case XmlPullParser.START_DOCUMENT:
                    // The parser reports START_DOCUMENT as the first event after setInput, so the
                    // model exists before any START_TAG branch uses it.
                    registrationModel=new RegistrationModel();
                    break;
                case XmlPullParser.START_TAG:
                    if("ver".equals(xmlPullParser.getName())){
                        // nextText reads the element's text and leaves the parser on that
                        // element's END_TAG, so the following next() moves past it rather than
                        // re-reading the text.
                        registrationModel.setVersion(xmlPullParser.nextText());
                    }

                    if("wrong".equals(xmlPullParser.getName())){
                        // If both "wrong" and "Success" appear, whichever comes later in the
                        // document decides the final flag.
                        registrationModel.setSuccess(false);
                    }

                    if("reason".equals(xmlPullParser.getName())){
                        registrationModel.setResson(xmlPullParser.nextText());
                    }

                    if("Success".equals(xmlPullParser.getName())){
                        registrationModel.setSuccess(true);
                    }

                    if("h".equals(xmlPullParser.getName())){
                        registrationModel.setpLength(xmlPullParser.nextText());
                    }

                    if("a".equals(xmlPullParser.getName())){
                        registrationModel.setSiteCode(xmlPullParser.nextText());
                    }

                    if("b".equals(xmlPullParser.getName())){
                        registrationModel.setSiteName(xmlPullParser.nextText());
                    }

                    break;
            }
            eventCode=xmlPullParser.next();
        }

        return registrationModel;
    }

}
