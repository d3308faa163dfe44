/*
 * Turns an exam XML string into a list of Exam objects with a pull parser that walks events in
 * document order. A num element is parsed as an integer and passed to Application.SaveExamNum.
 * Each ds element opens a new Exam, the field elements that follow fill it, and the ds end tag
 * appends it to the result. Parse and number errors reach the caller.
 */
package com.example.race.anlys;

import android.util.Xml;

import com.example.race.app.Application;
import com.example.race.model.Exam;
import com.example.race.model.SelectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析xml
 */
public class AnlysisXml {

    /**
     * 解析试题列表
     */
    public static ArrayList<Exam> ParseExamXml(String xml) throws Exception {
        // Null until START_DOCUMENT, which is always the first event, so the returned list is
        // never null.
        ArrayList<Exam> tableList = null;
        // The Exam being filled. It is null outside a ds element, so field tags must appear inside
        // one.
        Exam table = null;
        InputStream is = null;
        // UTF-8 is a charset every Java runtime must support, so the catch branch is not reached
        // in practice.
        try {
            is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(is, "UTF-8"); //设置输入流 并指明编码方式

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    tableList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("num")) {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag. Text that is not a whole integer throws NumberFormatException out
                        // of the method.
                        Application.SaveExamNum(Integer.parseInt(parser.nextText()));
                    } else if (parser.getName().equals("ds")) {
                        table = new Exam();
                    } else if (parser.getName().equals("Orders")) {
                        table.setOrders(Integer.parseInt(parser.nextText()));
                    } else if (parser.getName().equals("Id")) {
                        table.setId(parser.nextText());
                    } else if (parser.getName().equals("SortType")) {
                        table.setSortType(parser.nextText());
                    } else if (parser.getName().equals("Type")) {
                        table.setType(parser.nextText());
                    } else if (parser.getName().equals("Content")) {
                        table.setContent(parser.nextText());
                    } else if (parser.getName().equals("A")) {
                        // Options are added in document order, so an Exam's select keys follow the
                        // order of its A–D elements, and a missing letter adds no entry.
                        table.getSelectKeys().add(new SelectKey("A", parser.nextText()));
                    } else if (parser.getName().equals("B")) {
                        table.getSelectKeys().add(new SelectKey("B", parser.nextText()));
                    } else if (parser.getName().equals("C")) {
                        table.getSelectKeys().add(new SelectKey("C", parser.nextText()));
                    } else if (parser.getName().equals("D")) {
                        table.getSelectKeys().add(new SelectKey("D", parser.nextText()));
                    } else if (parser.getName().equals("analysis")) {
                        table.setAnalysis(parser.nextText());
                    } else if (parser.getName().equals("correctKey")) {
                        table.setCorrectKey(parser.nextText());
                    } else if (parser.getName().equals("parentId")) {
                        table.setParentId(parser.nextText());
                    } else if (parser.getName().equals("img")) {
                        table.setSrc(parser.nextText());
                    }
                    break;
                // Only the ds end tag matters here: it commits the finished Exam and clears the
                // slot, so the next ds starts fresh.
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("ds")) {
                        tableList.add(table);
                        table = null;
                    }
            }
            eventType = parser.next();
        }
        return tableList;
    }

}
