/*
 * Loads a table of policies from the smart_bluetooth_policy XML resource, keyed by each entry's
 * detail_message attribute, and acts on Bluetooth events whose detail message matches one. The
 * constructor parses the XML synchronously into a concurrent map. performPolicyVerification looks
 * up the event's detail message. On a match it first asks the binder client to add the device
 * under the policy's solution, then records the event and policy in the database, and finally
 * posts the event to the cloud syncer, each reached through SmartBluetoothManager. After cleanup
 * empties the map, no event matches any more.
 */
package com.obderel.cae.smartBluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.obderel.cae.R;
import com.obderel.cae.libs.bluetooth.CaeBluetoothEvent;
import com.obderel.cae.log.CaeLog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SmartBluetoothPolicy {
    private static final String TAG = SmartBluetoothPolicy.class.getSimpleName();

    /**
     * Element name and attribute names read from each policy entry in the XML.
     */
    private static final String XML_TAG_POLICY = "policy";
    private static final String XML_ATTRIBUTE_DETAIL_MESSAGE = "detail_message";
    private static final String XML_ATTRIBUTE_ERROR_CODE = "error_code";
    private static final String XML_ATTRIBUTE_SOLUTION = "solution";

    private Context mContext;

    /**
     * Keyed by detail message. A later XML entry with the same detail message replaces the earlier
     * one. ConcurrentHashMap rejects null keys, so both stored and looked-up detail messages must
     * be non-null.
     */
    private final Map<String, PolicyProperties> mPolicies;

    public SmartBluetoothPolicy(Context context) {
        mContext = context;
        mPolicies = new ConcurrentHashMap<>();
        parseSmartBluetoothPolicy();
    }

    /**
     * Requires SmartBluetoothManager to have finished initInternal, because the database and cloud
     * syncer it returns are dereferenced without null checks. Events with no matching policy are
     * only logged.
     */
    public void performPolicyVerification(CaeBluetoothEvent event) {
        CaeLog.d(TAG, "performPolicyVerification");
        PolicyProperties policyProperties = getPolicy(event.getDetailMessage());
        CaeLog.d(TAG, "policyProperties = " + policyProperties);

        if (policyProperties != null) {
            CaeLog.d(TAG, "smart bluetooth policy matched.");
            String solution = policyProperties.getSolution();
            BluetoothDevice device = event.getBluetoothDevice();

            // The solution string is passed as the interop feature name; it is acted on only if
            // InteropFeatureEnum recognises it.
            addToInteropDatabase(solution, device);

            SmartBluetoothDatabase database = SmartBluetoothManager.getInstance(mContext).getDatabase();
            database.updateCaePolicyInfoToDB(event, policyProperties);

            SmartBluetoothCloudSyncer cloudSyncer = SmartBluetoothManager.getInstance(mContext).getCloudSyncer();
            cloudSyncer.postCaeEventToCloud(event);
        }
    }

    public void cleanup() {
        CaeLog.d(TAG, "cleanup");
        if (mPolicies != null) {
            mPolicies.clear();
        }
    }

    /**
     * outerDepth is taken before the first next() call, so the loop runs until END_DOCUMENT or an
     * END_TAG at that depth or shallower. Any element named policy at any nesting depth is read.
     * For example, <policy detail_message="X" error_code="E" solution="S"/> stores key "X" mapped
     * to (X, E, S), and missing attributes become null fields.
     */
    private void parseSmartBluetoothPolicy() {
        XmlResourceParser parser = mContext.getResources().getXml(R.xml.smart_bluetooth_policy);
        final int outerDepth = parser.getDepth();

        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG
                    || parser.getDepth() > outerDepth)) {

                // End tags and text carry no attributes, so only start tags go on to the name
                // check.
                if (type == XmlPullParser.END_TAG
                || type == XmlPullParser.TEXT) {
                    continue;
                }

                String tag = parser.getName();
                if (XML_TAG_POLICY.equals(tag)) {
                    String detailMessage = parser.getAttributeValue(null, XML_ATTRIBUTE_DETAIL_MESSAGE);
                    String errorCode = parser.getAttributeValue(null, XML_ATTRIBUTE_ERROR_CODE);
                    String solution = parser.getAttributeValue(null, XML_ATTRIBUTE_SOLUTION);

                    PolicyProperties info = new PolicyProperties(detailMessage, errorCode, solution);
                    mPolicies.put(detailMessage, info);
                    CaeLog.d(TAG, "policyProperties: " + info);
                }
            }
        } catch (IOException ioException) {
            CaeLog.e(TAG, "" + ioException);
        } catch (XmlPullParserException xmlException) {
            CaeLog.e(TAG, "" + xmlException);
        }
    }

    /**
     * Returns null when no policy was loaded for this detail message.
     */
    private PolicyProperties getPolicy(String detailMessage) {
        if (mPolicies.containsKey(detailMessage)) {
            return mPolicies.get(detailMessage);
        }
        return null;
    }

    /**
     * Does nothing when the binder client is null (manager not yet initialised or already cleaned
     * up) or when the feature is not a known interop feature.
     */
    private void addToInteropDatabase(String feature, BluetoothDevice device) {
        SmartBluetoothBinderClient binderClient = SmartBluetoothManager.getInstance(mContext).getBluetoothBinderClient();
        if (binderClient != null && InteropFeatureEnum.isFeatureMatched(feature)) {
            binderClient.addDeviceToDatabase(feature, device);
        }
    }

    /**
     * Fields are set only by the constructor; as an inner class, each instance belongs to the
     * SmartBluetoothPolicy that built it.
     */
    class PolicyProperties {
        private String mDetailMessage;
        private String mErrorCode;
        private String mSolution;

        PolicyProperties(String detailMessage, String errorCode, String solution) {
            mDetailMessage = detailMessage;
            mErrorCode = errorCode;
            mSolution = solution;
        }
        public String getDetailMessage() {
            return mDetailMessage;
        }
        public String getErrorCode() {
            return mErrorCode;
        }

        public String getSolution() {
            return mSolution;
        }

        @Override
        public String toString() {
            return "PolicyProperties{" +
                    ", detailMessage='" + mDetailMessage + '\'' +
                    ", errorCode='" + mErrorCode + '\'' +
                    ", solution='" + mSolution + '\'' +
                    '}';
        }
    }
}
