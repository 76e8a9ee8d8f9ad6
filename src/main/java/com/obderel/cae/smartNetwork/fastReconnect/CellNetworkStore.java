package com.obderel.cae.smartNetwork.fastReconnect;

import android.util.Xml;

import com.obderel.cae.log.CaeLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the cell id -> SSID list records in an XML file:
 * {@code <cells><cell id="..."><ssid>...</ssid></cell></cells>}.
 */
public class CellNetworkStore {
    private static final String TAG = "CellNetworkStore";
    private static final String TAG_CELLS = "cells";
    private static final String TAG_CELL = "cell";
    private static final String TAG_SSID = "ssid";
    private static final String ATTR_ID = "id";

    public static List<CellNetworkInfo> readCellInfoFromFile(String path) {
        List<CellNetworkInfo> cellInfos = new ArrayList<>();
        if (path == null || !new File(path).exists()) {
            return cellInfos;
        }
        try (InputStream in = new FileInputStream(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, StandardCharsets.UTF_8.name());
            CellNetworkInfo cell = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (TAG_CELL.equals(parser.getName())) {
                    cell = new CellNetworkInfo(Long.parseLong(parser.getAttributeValue(null, ATTR_ID)),
                            new ArrayList<>());
                    cellInfos.add(cell);
                } else if (TAG_SSID.equals(parser.getName()) && cell != null) {
                    cell.addNetwork(parser.nextText());
                }
            }
        } catch (Exception e) {
            CaeLog.e(TAG, "read cell info failed: " + e.getMessage());
        }
        return cellInfos;
    }

    public static void writeCellInfoToFile(List<CellNetworkInfo> cellInfos, String path) {
        if (path == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, StandardCharsets.UTF_8.name());
            serializer.startDocument(null, true);
            serializer.startTag(null, TAG_CELLS);
            for (CellNetworkInfo cell : cellInfos) {
                serializer.startTag(null, TAG_CELL);
                serializer.attribute(null, ATTR_ID, Long.toString(cell.getCellId()));
                for (String ssid : cell.getNetworkList()) {
                    serializer.startTag(null, TAG_SSID).text(ssid).endTag(null, TAG_SSID);
                }
                serializer.endTag(null, TAG_CELL);
            }
            serializer.endTag(null, TAG_CELLS);
            serializer.endDocument();
        } catch (Exception e) {
            CaeLog.e(TAG, "write cell info failed: " + e.getMessage());
        }
    }
}
