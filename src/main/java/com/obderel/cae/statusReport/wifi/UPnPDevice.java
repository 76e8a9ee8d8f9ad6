/*
 * Describes one UPnP device found on the network. The responder's host address and the LOCATION
 * URL are fixed at construction; parseXmlData then fills the description fields from the fetched
 * device-description XML. The parser walks the document and hands each start tag at depth 3 (root
 * > device > field) to updateValue, which stores the text of the recognised field names and
 * ignores every other tag.
 */
package com.obderel.cae.statusReport.wifi;

import com.obderel.cae.log.CaeLog;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UPnPDevice {
    private static final String TAG = "UPnPDevice";
    private static final String LINE_END = "\r\n";

    /**
     * Always set by the constructor; every description field stays null until parseXmlData finds
     * its tag.
     */
    private final String mHostAddress;
    private final String mLocation;
    private String mXmlData;

    // basic property
    private String mDeviceType;
    private String mFriendlyName;
    private String mPresentationURL;
    private String mSerialNumber;
    private String mModelName;
    private String mModelDescription;
    private String mModelNumber;
    private String mModelURL;

    // manufacture property
    private String mManufacturer;
    private String mManufacturerURL;

    /**
     * Package-private: instances are created by the discovery code in this package.
     */
    UPnPDevice(String hostAddress, String location) {
        mHostAddress = hostAddress;
        mLocation = location;
    }

    /**
     * Fields never parsed print as "null". Lines are CRLF-separated, and the last one has no
     * terminator.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("HostAddress: ").append(mHostAddress).append(LINE_END);
        sb.append("Location: ").append(mLocation).append(LINE_END);

        sb.append("FriendlyName: ").append(mFriendlyName).append(LINE_END);
        sb.append("ModelName: ").append(mModelName).append(LINE_END);
        sb.append("ModelDescription: ").append(mModelDescription).append(LINE_END);
        sb.append("DeviceType: ").append(mDeviceType).append(LINE_END);
        sb.append("PresentationURL: ").append(mPresentationURL).append(LINE_END);
        sb.append("SerialNumber: ").append(mSerialNumber).append(LINE_END);
        sb.append("ModelURL: ").append(mModelURL).append(LINE_END);

        sb.append("ModelNumber: ").append(mModelNumber).append(LINE_END);
        sb.append("Manufacturer: ").append(mManufacturer).append(LINE_END);
        sb.append("ManufacturerURL: ").append(mManufacturerURL);

        return sb.toString();
    }

    /**
     * The raw XML is stored even when parsing fails. Returns true only if END_DOCUMENT is reached
     * without an exception. Fields set before a failure keep their values.
     */
    public boolean parseXmlData(String xmlData) {
        mXmlData = xmlData;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xmlData));
                        int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Depth 3 limits matches to direct children of the top-level device
                        // element. Deeper elements, such as those of embedded devices, are
                        // skipped, and depth-3 tags with other names, such as those under
                        // specVersion, match no case.
                        if (parser.getDepth() == 3) {
                            // nextText leaves the parser on the field's END_TAG, so the following
                            // next() moves on past it.
                            updateValue(parser);
                        }
                    default:
                        break;
                }

                eventType = parser.next();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CaeLog.i(TAG, "parse xml exception:" + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * nextText throws if a matched element contains child elements, which aborts the whole parse
     * with false. If a field appears twice, the last value wins.
     */
    private void updateValue(XmlPullParser parser) throws XmlPullParserException, IOException {
        String tagName = parser.getName();

        switch (tagName) {
            case "deviceType":
                mDeviceType = parser.nextText();
                break;

            case "presentationURL":
                mPresentationURL = parser.nextText();
                break;

            case "friendlyName":
                mFriendlyName = parser.nextText();
                break;

            case "manufacturer":
                mManufacturer = parser.nextText();
                break;

            case "manufacturerURL":
                mManufacturerURL = parser.nextText();
                break;

            case "modelDescription":
                mModelDescription = parser.nextText();
                break;

            case "modelName":
                mModelName = parser.nextText();
                break;

            case "modelNumber":
                mModelNumber = parser.nextText();
                break;

            case "serialNumber":
                mSerialNumber = parser.nextText();
                break;

            case "modelURL":
                mModelURL = parser.nextText();
                break;
        }
    }

    public String getHostAddress() {
        return mHostAddress;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getXmlData() {
        return mXmlData;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public String getPresentationURL() {
        return mPresentationURL;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getModelName() {
        return mModelName;
    }

    public String getModelDescription() {
        return mModelDescription;
    }

    public String getModelNumber() {
        return mModelNumber;
    }

    public String getModelURL() {
        return mModelURL;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public String getManufacturerURL() {
        return mManufacturerURL;
    }
}
