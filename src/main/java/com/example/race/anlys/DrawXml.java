/*
 * Parses several XML payloads: a draw list into Draw objects with a pull parser, and version,
 * server address, exam path, draw settings and city address documents with a DOM parser. drawdata
 * returns its list and lets errors propagate, and parseVersionCode returns a list.
 * parseServiceUrl, parseExamPath, parseLoadDrawData and parseCityIp return nothing and pass each
 * object they build to a static add or set method on its model class. Each DOM method catches
 * configuration, encoding, SAX and IO errors and prints them, so a malformed document yields no
 * objects instead of an exception.
 */
package com.example.race.anlys;

import android.util.Xml;

import com.example.race.model.CityIp;
import com.example.race.model.Draw;
import com.example.race.model.ExamPath;
import com.example.race.model.LoadDrawData;
import com.example.race.model.ServiceUrl;
import com.example.race.model.VersionCode;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;

/**
 * 解析xml
 */
public class DrawXml {

    /**
     * 导码列表
     */
    public static List<Draw> drawdata(String xml) throws Exception {
        // Null until START_DOCUMENT, which is always the first event, creates it, so the returned
        // list is never null.
        List<Draw> tableList = null;
        // The Draw being filled. It is null outside a ds element, so field tags must sit inside
        // one.
        Draw table = null;
        XmlPullParser parser = Xml.newPullParser();
        // getBytes() and InputStreamReader both use the platform default charset, so the text is
        // decoded with the same charset it was encoded in.
        InputStream is = new ByteArrayInputStream(xml.getBytes());
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(isr);
        parser.setInput(bufferedReader);
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    tableList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    // Tag names are compared exactly, so case matters and an element named ID
                    // would be ignored.
                    if (parser.getName().equals("ds")) {
                        table = new Draw();
                    } else if (parser.getName().equals("id")) {
                        // Each field case moves one event past its start tag and reads that
                        // event's text. For <id>7</id> the parser moves to the TEXT event holding
                        // "7", and the loop's own next() then reaches the </id> end tag, which is
                        // ignored.
                        eventType = parser.next();
                        table.setId(parser.getText());
                    } else if (parser.getName().equals("merchantsId")) {
                        eventType = parser.next();
                        table.setMerchantsId(parser.getText());
                    } else if (parser.getName().equals("typePro")) {
                        eventType = parser.next();
                        table.setTypePro(parser.getText());
                    } else if (parser.getName().equals("randomCode")) {
                        eventType = parser.next();
                        table.setRandomCode(parser.getText());
                    }else if (parser.getName().equals("noteUrl")) {
                        eventType = parser.next();
                        table.setNoteUrl(parser.getText());
                    }
                     else if (parser.getName().equals("code")) {
                        eventType = parser.next();
                        table.setCode(parser.getText());
                    } else if (parser.getName().equals("codeName")) {
                        eventType = parser.next();
                        table.setCodeName(parser.getText());
                    } else if (parser.getName().equals("money")) {
                        eventType = parser.next();
                        table.setMoney(parser.getText());
                    } else if (parser.getName().equals("date")) {
                        eventType = parser.next();
                        table.setDate(parser.getText());
                    } else if (parser.getName().equals("logoImg")) {
                        eventType = parser.next();
                        table.setLogoImg(parser.getText());
                    } else if (parser.getName().equals("describe")) {
                        eventType = parser.next();
                        table.setDescribe(parser.getText());
                    }else if (parser.getName().equals("drawDate")) {
                        eventType = parser.next();
                        table.setDrawDate(parser.getText());
                    }else if (parser.getName().equals("level")) {
                        eventType = parser.next();
                        table.setLevel(parser.getText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // The ds end tag commits the Draw. Other end tags, including those of field
                    // elements, fall through unused.
                    if (parser.getName().equals("ds")) {
                        tableList.add(table);
                        table = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return tableList;
    }

    /**
     * 版本号解析
     */
    public static List<VersionCode> parseVersionCode(String xml) {
        // Starts empty and is returned even when parsing fails, so callers get an empty list
        // rather than null for a bad document.
        List<VersionCode> versionCodes = new ArrayList<>();
        // A new factory and builder is made on each call. With default settings the builder is not
        // namespace-aware, so node names are compared with any prefix as written.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
            // Trimming removes whitespace before the XML declaration, which the parser would
            // reject. Removing CRLF pairs strips those line breaks everywhere, including inside
            // text values. The bytes are UTF-8, the XML default encoding.
            ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xml.trim().replace("\r\n", "").getBytes("utf-8"));

            Document dt = db.parse(tInputStringStream);
            Element element = dt.getDocumentElement();

            // Matches table elements at any depth, in document order, and each one becomes one
            // VersionCode.
            NodeList listTable = element.getElementsByTagName("table");
            for (int i = 0; i < listTable.getLength(); i++) {
                VersionCode table = new VersionCode();
                Node node = listTable.item(i);
                // Only direct children are examined. Text nodes report names such as #text and
                // fall through every branch, and getTextContent returns all the text under the
                // matched child.
                NodeList listNode = node.getChildNodes();
                for (int k = 0; k < listNode.getLength(); k++) {
                    Node table1 = listNode.item(k);
                    String nodeName = table1.getNodeName();
                    if (nodeName.equals("title")) {
                        table.setTitle(table1.getTextContent());
                    } else if (nodeName.equals("message")) {
                        table.setMessage(table1.getTextContent());
                    } else if (nodeName.equals("url")) {
                        table.setUrl(table1.getTextContent());
                    } else if (nodeName.equals("versionCode")) {
                        table.setVersionCode(table1.getTextContent());
                    } else if (nodeName.equals("IOSversionCode")) {
                        table.setIOSversionCode(table1.getTextContent());
                    } else if (nodeName.equals("name")) {
                        table.setName(table1.getTextContent());
                    }
                }
                // Added even when no child matched, so a table with no known children yields a
                // VersionCode with unset fields.
                versionCodes.add(table);
            }

        } catch (ParserConfigurationException e) {
            // db.parse builds the whole tree before the loop runs, so a parse failure is printed
            // here and leaves the list empty.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return versionCodes;
    }

    /**
     * 服务器ip解析
     */
    public static void parseServiceUrl(String xml) {
        // Uses the same string preparation as parseVersionCode. Nothing is returned, so callers
        // see the results only through ServiceUrl.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
            ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xml.trim().replace("\r\n", "").getBytes("utf-8"));

            Document dt = db.parse(tInputStringStream);
            Element element = dt.getDocumentElement();

            // Every ip child of every servicesIp element becomes its own ServiceUrl, so two
            // servicesIp blocks with two ips each lead to four add calls.
            NodeList listTable = element.getElementsByTagName("servicesIp");
            for (int i = 0; i < listTable.getLength(); i++) {
                Node node = listTable.item(i);
                NodeList listNode = node.getChildNodes();
                for (int k = 0; k < listNode.getLength(); k++) {
                    Node table1 = listNode.item(k);
                    String nodeName = table1.getNodeName();
                    if (nodeName.equals("ip")) {
                        ServiceUrl table = new ServiceUrl();
                        table.setIp(table1.getTextContent());
                        // Results leave only through the static ServiceUrl.add, which is called
                        // once per ip in document order.
                        ServiceUrl.add(table);
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            // Parsing completes before the loop, so a malformed document is printed here and no
            // ServiceUrl is added.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 考试路径解析
     */
    public static void parseExamPath(String xml) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
            ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xml.trim().replace("\r\n", "").getBytes("utf-8"));

            Document dt = db.parse(tInputStringStream);
            Element element = dt.getDocumentElement();

            // Walks the path children of examPath elements the same way parseServiceUrl walks ip
            // children, passing each one to ExamPath.add in document order.
            NodeList listTable = element.getElementsByTagName("examPath");
            for (int i = 0; i < listTable.getLength(); i++) {
                Node node = listTable.item(i);
                NodeList listNode = node.getChildNodes();
                for (int k = 0; k < listNode.getLength(); k++) {
                    Node table1 = listNode.item(k);
                    String nodeName = table1.getNodeName();
                    if (nodeName.equals("path")) {
                        ExamPath table = new ExamPath();
                        table.setPath(table1.getTextContent());
                        ExamPath.add(table);
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            // A parse failure is printed here and no ExamPath is added.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 导码xml解析
     */
    public static void parseLoadDrawData(String xml) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();//解析xml文档的工厂
        DocumentBuilder db;//解析xml文档的
        try {
            db = dbf.newDocumentBuilder();
            ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xml.trim().replace("\r\n", "").getBytes("utf-8"));
            Document dt = db.parse(tInputStringStream);
            Element element = dt.getDocumentElement();

            // Each ds element, at any depth, is read into a fresh LoadDrawData. Child names not
            // listed are ignored.
            NodeList listTable = element.getElementsByTagName("ds");
            for (int i = 0; i < listTable.getLength(); i++) {
                LoadDrawData table = new LoadDrawData();
                Node node = listTable.item(i);
                NodeList listNode = node.getChildNodes();
                for (int k = 0; k < listNode.getLength(); k++) {
                    Node table1 = listNode.item(k);
                    String nodeName = table1.getNodeName();
                    // All values are kept as strings exactly as written, including examNum,
                    // divisor and trueNum. No number conversion happens here.
                    if (nodeName.equals("examNum")) {
                        table.setExamNum(table1.getTextContent());
                    } else if (nodeName.equals("baseData")) {
                        table.setBaseData(table1.getTextContent());
                    } else if (nodeName.equals("divisor")) {
                        table.setDivisor(table1.getTextContent());
                    } else if (nodeName.equals("questionsNum")) {
                        table.setQuestionsNum(table1.getTextContent());
                    } else if (nodeName.equals("trueNum")) {
                        table.setTrueNum(table1.getTextContent());
                    } else if (nodeName.equals("date")) {
                        table.setDate(table1.getTextContent());
                    } else if (nodeName.equals("baseData1")) {
                        table.setBaseData1(table1.getTextContent());
                    } else if (nodeName.equals("divisor1")) {
                        table.setDivisor1(table1.getTextContent());
                    } else if (nodeName.equals("activityRules")) {
                        table.setActivityRules(table1.getTextContent());
                    } else if (nodeName.equals("prizeNote")) {
                        table.setPrizeNote(table1.getTextContent());
                    }else if (nodeName.equals("clickType")) {
                        table.setClickType(table1.getTextContent());
                    }
                }
                // set is called once per ds element in document order, so with several ds elements
                // the final call carries the last one.
                LoadDrawData.set(table);
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 城市和ip解析
     */
    public static void parseCityIp(String xml) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
            ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xml.trim().replace("\r\n", "").getBytes("utf-8"));

            Document dt = db.parse(tInputStringStream);
            Element element = dt.getDocumentElement();

            // Walks the ip children of cityIp elements. Each ip text is stored through setPath,
            // and each object goes to CityIp.add.
            NodeList listTable = element.getElementsByTagName("cityIp");
            for (int i = 0; i < listTable.getLength(); i++) {
                Node node = listTable.item(i);
                NodeList listNode = node.getChildNodes();
                for (int k = 0; k < listNode.getLength(); k++) {
                    Node table1 = listNode.item(k);
                    String nodeName = table1.getNodeName();
                    if (nodeName.equals("ip")) {
                        CityIp table = new CityIp();
                        table.setPath(table1.getTextContent());
                        CityIp.add(table);
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            // As in the other DOM methods, a parse failure is printed here and no CityIp is added.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
