package com.obderel.cae.smartNetwork.throughtput;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.syteto.caed.DeltaInfoParcel;
import com.syteto.caed.NefiInfoParcel;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleThroughputCalculation {
    private static final String TAG = "SingleThroughputCalculation";
    /**
     * With this set to 0, only a negative MPDU count sends calculateThroughput to the fallback
     * inputs.
     */
    private static final int MIN_TOTAL_RX_MPDU_THRESHOLD = 0;
    // 0 CCA BUSY
    private static final int MIN_CCA_BUSY_RATE_THRESHOLD = 0;
    // 100 PER RATE
    private static final int MAX_PER_RATE_THRESHOLD = 100;

    private static final String CLOUD_CONFIG_THROUGHPUT_FORMLA_CCA = "cca";
    private static final String CLOUD_CONFIG_THROUGHPUT_FORMLA_PER = "per";
    private static final String CLOUD_CONFIG_THROUGHPUT_FORMLA_COEFFICIENT = "coefficient";
    /**
     * Default PER segments cover the whole number line: open below 14 and open above 41, with
     * integer-adjacent bounds in between. The default CCA terms form -cca² + 2·cca.
     */
    private static final String DEFAULT_JSON_CONFIG = "{"
        + "    \"per\": ["
        + "        {"
        + "            \"segmentName\": \"Segment 1\","
        + "            \"minValue\": null,"
        + "            \"maxValue\": 14,"
        + "            \"a\": -0.00658758,"
        + "            \"b\": 0.85821974"
        + "        },"
        + "        {"
        + "            \"segmentName\": \"Segment 2\","
        + "            \"minValue\": 15,"
        + "            \"maxValue\": 20,"
        + "            \"a\": -0.03191118,"
        + "            \"b\": 1.23951614"
        + "        },"
        + "        {"
        + "            \"segmentName\": \"Segment 3\","
        + "            \"minValue\": 21,"
        + "            \"maxValue\": 24,"
        + "            \"a\": -0.03830434,"
        + "            \"b\": 1.36867406"
        + "        },"
        + "        {"
        + "            \"segmentName\": \"Segment 4\","
        + "            \"minValue\": 25,"
        + "            \"maxValue\": 28,"
        + "            \"a\": -0.0642404,"
        + "            \"b\": 2.0439208"
        + "        },"
        + "        {"
        + "            \"segmentName\": \"Segment 5\","
        + "            \"minValue\": 29,"
        + "            \"maxValue\": 40,"
        + "            \"a\": -0.01825775,"
        + "            \"b\": 0.7769288"
        + "        },"
        + "        {"
        + "            \"segmentName\": \"Segment 6\","
        + "            \"minValue\": 41,"
        + "            \"maxValue\": null,"
        + "            \"a\": -0.01156888,"
        + "            \"b\": 0.52864458"
        + "        }"
        + "    ],"
        + "    \"cca\": ["
        + "        {\"coefficient\": -1, \"power\": 2, \"constant\": 0},"
        + "        {\"coefficient\": 2, \"power\": 1, \"constant\": 0}"
        + "    ],"
        + "    \"coefficient\": 0.7"
        + "}";
    private static final double DEFAULT_EXPONENTIAL_MOVING_AVERAGE_ALPHA = 0.6;
    private static final float DEFAULT_THROUGHPUT_JITTER_WEIGHT = 0.3f;

    private Context mContext;
    private ThroughputFactor mThroughputFactor;
    private WifiManager mWifiManager;
    private String mCurrentConnectedApMacAddress;
    private ExponentialMovingAverage mExponentialMovingAverage;
    private String mIfName;
    private float mLastRxLinkSpeed;

    private double mLastCcaBusyRate;
    private double mLastPerRate;
    private ApDataRecords mApDataRecords;
    private double mThroughputCoefficient;
    private float mThroughputJitterWeight;
    private List<SegmentFormula> mPerSegmentFormulaList;
    private List<Polynomial> mCcaPolynomialList;
    private ThroughputJitterCalculator mJitterCalculator;
    private ThroughputPredictor.Band mCurrentConnectedBand;
    /**
     * Receiver of the throughput updates.
     */
    private SingleThroughputCallback mSingleThroughputCallback;

    /**
     * constructor
     * @param context app context
     */
    public SingleThroughputCalculation(Context context, String ifName,
                                       SingleThroughputCallback callback) {
        mContext = context;
        mIfName = ifName;
        mSingleThroughputCallback = callback;
        mExponentialMovingAverage = new ExponentialMovingAverage(
                DEFAULT_EXPONENTIAL_MOVING_AVERAGE_ALPHA);
        mApDataRecords = new ApDataRecords();
        mJitterCalculator = new ThroughputJitterCalculator(context);
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        if (mWifiManager != null) {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

            if (wifiInfo != null) {
                // This is the only place the AP address is assigned, so a later roam does not
                // change the key used for AP records.
                mCurrentConnectedApMacAddress = wifiInfo.getBSSID();
                CaeLog.d(TAG, "Connected AP MAC Address: " + mCurrentConnectedApMacAddress);
            }
        }

        // Parse old formula configuration
        String formulaString = Settings.Global.getString(mContext.getContentResolver(),
            "throughput_prediction_formula");
        // A missing or empty setting falls back to the built-in defaults.
        if (TextUtils.isEmpty(formulaString)) {
            updateThroughputFormulaConfigs(DEFAULT_JSON_CONFIG);
        } else {
            updateThroughputFormulaConfigs(formulaString);
        }

        // Parse new formula configuration
        String formulaString2 = Settings.Global.getString(mContext.getContentResolver(),
            "throughput_prediction_formula_2");
        // The second configuration is independent of the first. An empty setting applies
        // ThroughputConfigLoader's own defaults, not DEFAULT_JSON_CONFIG.
        if (TextUtils.isEmpty(formulaString2)) {
            ThroughputConfigLoader.applyDefaultConfig();
        } else {
            updateThroughputFormulaConfigs2(formulaString2);
        }

        // Settings.Global.getFloat returns the default both when the setting is absent and when it
        // is not a valid float.
        float jitterWeight = Settings.Global.getFloat(mContext.getContentResolver(),
            "throughput_jitter_weight_proportion",
            DEFAULT_THROUGHPUT_JITTER_WEIGHT);
        // Called last, so the jitter weight is in place before any parcel can trigger a callback.
        updateThroughputJitterWeightProportion(jitterWeight);
    }

    /**
     * Parses the throughput formula configuration from a JSON string for CCA values.
     *
     * <p>This method expects the JSON string to represent an array of objects, where each object
     * contains the following keys:
     * - "coefficient": A double value representing the coefficient of the polynomial term.
     * - "power": An integer value representing the power of the polynomial term.
     * - "constant": A double value representing the constant term in the polynomial.</p>
     *
     * @param ccaFormulasString A JSON string representing the formula configuration for CCA
     *                          values.
     *                          The string should be a valid JSON array with objects
     *                          containing the keys:
     *                          "coefficient", "power", and "constant".
     * @return A list of {@link Polynomial} representing the parsed configuration.
     * If the input is invalid or an error occurs during parsing,
     * the terms parsed so far are returned.
     *
     * <p>Example of a valid JSON input:</p>
     * <pre>
     * [
     *     {"coefficient": 3, "power": 2, "constant": 4},
     *     {"coefficient": 2, "power": 1, "constant": 1},
     *     {"coefficient": 1, "power": 0, "constant": -5}
     * ]
     * </pre>
     *
     * <p>This will be parsed into:
     * - Polynomial 1: 3 * cca^2 + 4
     * - Polynomial 2: 2 * cca^1 + 1
     * - Polynomial 3: 1 * cca^0 + (-5)</p>
     *
     */
    private static List<Polynomial> parseThroughputFormulaCca(String ccaFormulasString) {
        List<Polynomial> polynomialList = new ArrayList<>();

        try {
            JSONArray ccaFormulas = new JSONArray(ccaFormulasString);

            for (int i = 0; i < ccaFormulas.length(); i++) {
                // A non-object element throws and ends parsing. Missing keys inside an object
                // default to 0 rather than failing.
                JSONObject formula = ccaFormulas.getJSONObject(i);
                double coefficient = formula.optDouble("coefficient", 0);
                int power = formula.optInt("power", 0);
                double constant = formula.optDouble("constant", 0);
                polynomialList.add(new Polynomial(coefficient, power, constant));
            }
        } catch (Exception e) {
            CaeLog.e(TAG, "Error parsing CCA formula configuration", e);
        }

        return polynomialList;
    }

    /**
     * Parses the JSON configuration string and returns a list of SegmentFormula objects.
     *
     * <p>This method expects the JSON string to represent an array of objects, where each object
     * contains the following keys:
     * - "segmentName": The name of the segment.
     * - "minValue": The minimum value of the segment range (or null if it's unbounded).
     * - "maxValue": The maximum value of the segment range (or null if it's unbounded).
     * - "a": The coefficient 'a' for the linear formula y = a * x + b.
     * - "b": The constant 'b' for the linear formula y = a * x + b.</p>
     *
     * @param jsonConfig A JSON string representing the configuration of the segment formulas.
     *                   The string should be a valid JSON array of objects where each object
     *                   contains the keys: "segmentName", "minValue", "maxValue", "a", and "b".
     * @return A list of {@link SegmentFormula} objects parsed from the JSON string.
     * If the input is invalid or an error occurs during parsing, the
     * segments parsed so far are returned.
     *
     * <p>Example of a valid JSON input:</p>
     * <pre>
     * [
     *     {
     *         "segmentName": "Segment 1",
     *         "minValue": 0,
     *         "maxValue": 10,
     *         "a": 0.5,
     *         "b": 1.0
     *     },
     *     {
     *         "segmentName": "Segment 2",
     *         "minValue": 11,
     *         "maxValue": 20,
     *         "a": -0.3,
     *         "b": 2.5
     *     }
     * ]
     * </pre>
     *
     */
    private static List<SegmentFormula> parseThroughputFormulaPer(String jsonConfig) {
        List<SegmentFormula> segmentFormulas = new ArrayList<>();

        try {
            // Parse the JSON array from the string
            JSONArray jsonArray = new JSONArray(jsonConfig);

            // Iterate through the array and create SegmentFormula objects
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // A missing segmentName, a, or b throws, ending the loop. Segments already added
                // are kept.
                String segmentName = jsonObject.getString("segmentName");
                // isNull is also true when the key is absent. A null bound means that side of the
                // segment is open.
                Double minValue = jsonObject.isNull("minValue") ? null
                        : jsonObject.getDouble("minValue");
                Double maxValue = jsonObject.isNull("maxValue") ? null
                        : jsonObject.getDouble("maxValue");
                double a = jsonObject.getDouble("a");
                double b = jsonObject.getDouble("b");

                // Create a SegmentFormula object and add it to the list
                segmentFormulas.add(new SegmentFormula(segmentName, minValue, maxValue, a, b));
            }
        } catch (Exception e) {
            // Log the error if parsing fails
            CaeLog.e(TAG, "Error parsing PER formula configuration", e);
        }

        return segmentFormulas;
    }

    /**
     * Parses a JSON configuration for a throughput formula and updates the internal parameters
     * such as per rate coefficients, CCA polynomials, and throughput coefficient.
     *
     * <p>This method expects the JSON string to contain three main components:
     * - "cca": A JSON array representing the CCA polynomials. Each object in this array
     *          should contain the keys: "coefficient", "power", and "constant".
     * - "per": A JSON array representing the PER segment formulas. Each object in this
     *          array should contain the keys: "segmentName", "minValue", "maxValue",
     *          "a", and "b".
     * - "coefficient": A double value representing the throughput coefficient used for
     *                  the throughput calculation formula.</p>
     *
     * <p>If the CCA or PER formulas cannot be parsed, the default formula is used for
     * that component.</p>
     *
     * @param jsonConfig A JSON string representing the configuration of the throughput formula.
     *                   The string should contain the throughput formula parameters,
     *                   such as per segments, CCA polynomials, and throughput coefficient.
     *
     * <p>Example of a valid JSON input:</p>
     * <pre>
     * {
     *     "cca": [
     *         {"coefficient": 3, "power": 2, "constant": 4},
     *         {"coefficient": 2, "power": 1, "constant": 1},
     *         {"coefficient": 1, "power": 0, "constant": -5}
     *     ],
     *     "per": [
     *         {"segmentName": "Segment 1", "minValue": 0, "maxValue": 10, "a": 0.5, "b": 1.0},
     *         {"segmentName": "Segment 2", "minValue": 11, "maxValue": 20, "a": -0.3, "b": 2.5}
     *     ],
     *     "coefficient": 0.75
     * }
     * </pre>
     *
     */
    public void updateThroughputFormulaConfigs(String jsonConfig) {
        String formulaJsonStringCca = null;
        String formulaJsonStringPer = null;

        try {
            JSONObject throughputFormula = new JSONObject(jsonConfig);

            // "cca" and "per" hold arrays; getString turns each back into JSON text, which the
            // parse helpers then re-parse.
            formulaJsonStringCca = throughputFormula.getString("cca");
            formulaJsonStringPer = throughputFormula.getString("per");

            // When the JSON is invalid or this key is missing, the coefficient keeps its previous
            // value, which is 0.0 on the first call. Unlike cca and per, it gets no default
            // fallback.
            mThroughputCoefficient = throughputFormula.getDouble("coefficient");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CaeLog.d(TAG, "throughput_prediction_formula: " + jsonConfig);

        // If the outer JSON failed to parse, the string is null here. The helper then catches the
        // failure and returns an empty list, which triggers the default below.
        mCcaPolynomialList = parseThroughputFormulaCca(formulaJsonStringCca);

        // The default is used only when nothing was parsed. A configuration that fails part-way
        // keeps the entries parsed before the failure, with no default entries added.
        if (mCcaPolynomialList == null || mCcaPolynomialList.isEmpty()) {
            // If the parsing formula from cloud config fail, use default formula instead.
            try {
                JSONObject formulaCca = new JSONObject(DEFAULT_JSON_CONFIG);
                String jsonStringCca = formulaCca.getString("cca");

                mCcaPolynomialList = parseThroughputFormulaCca(jsonStringCca);
            } catch (JSONException e) {
                CaeLog.e(TAG, "Error parsing default CCA formula configuration", e);
            }
        }

        mPerSegmentFormulaList = parseThroughputFormulaPer(formulaJsonStringPer);

        if (mPerSegmentFormulaList == null || mPerSegmentFormulaList.isEmpty()) {
            // If the parsing formula from cloud config fail, use default formula instead.
            try {
                JSONObject formulaPer = new JSONObject(DEFAULT_JSON_CONFIG);
                String jsonStringPer = formulaPer.getString("per");

                mPerSegmentFormulaList = parseThroughputFormulaPer(jsonStringPer);
            } catch (JSONException e) {
                CaeLog.e(TAG, "Error parsing default PER formula configuration", e);
            }
        }
    }

    /**
     * Updates the throughput formula configurations using the provided JSON configuration string.
     *
     * <p>This method delegates the configuration to {@code ThroughputConfigLoader}
     * by applying the configuration from the given JSON string.</p>
     *
     * @param jsonConfig A JSON string representing the throughput formula configuration.
     */
    public void updateThroughputFormulaConfigs2(String jsonConfig) {
        ThroughputConfigLoader.applyConfigFromJson(jsonConfig);
    }

    /**
     * Update the throughput jitter segment configurations by parsing the provided
     * JSON configuration string.
     *
     * @param jsonConfig A JSON string representing the throughput jitter segment configurations.
     */
    public void updateThroughputJitterSegmentConfigs(String jsonConfig) {
        mJitterCalculator.updateFormula(jsonConfig);
    }

    /**
     * Update the throughput jitter weight proportion used
     * to calculate the adjusted throughput prediction.
     *
     * @param weightProportion A float value representing the throughput jitter weight proportion.
     */
    public void updateThroughputJitterWeightProportion(float weightProportion) {
        mThroughputJitterWeight = weightProportion;
    }

    /**
     * Predicts the expected throughput for the currently connected band using
     * {@link ThroughputPredictor}.
     *
     * @param perPercentage The percentage of packets that were received in error.
     * @param currentRxRateMbps Current RX link speed per CAED measurements (Mbps).
     * @param ccaPercentage The percentage of time CCA detected the medium as busy.
     * @param currentDataRateKbps Current data rate (unused).
     */
    private double calculateEvaluateThroughput(double perPercentage, double currentRxRateMbps,
                                               double ccaPercentage, int currentDataRateKbps) {
        // The band is set in updateWithInfoParcel before calculateThroughput runs, so it is
        // non-null here.
        double calclateThroughput = ThroughputPredictor.predict(mCurrentConnectedBand,
                                    perPercentage, currentRxRateMbps, ccaPercentage);

        return calclateThroughput;
    }

    /**
     * Calculate the per coefficient of single throughout mode.
     *
     * @param perRate Packet Error Rate. Range [0%, 100%].
     *
     * @return the coefficient based on the PER segmentation.
     * @throws IllegalArgumentException if no segment is found for the given perRate.
     */
    public double calculatePerCoefficient(double perRate) {
        // The parameter is the input value to find the corresponding segment.
        int perRateLong = (int) perRate;

        // Iterate through the segments to find the matching range.
        for (SegmentFormula segment : mPerSegmentFormulaList) {
            // Check if the input is within the current segment's range.
            if (segment.isInSegment(perRateLong)) {
                return linearFormula(perRateLong, segment.a, segment.b);
            }
        }

        // If no matching segment is found, throw an exception.
        throw new IllegalArgumentException("No matching segment found for perRate: " + perRate);
    }

    /**
     * Calculate the cca coefficient of single throughout mode.
     *
     * @param cca Clear Channel Assessment. Range [0%, 100%].
     *
     * @return the sum of all CCA polynomial terms; 0 if there are none.
     */
    private double calculateCcaCoefficient(double cca) {
        // Sums every term; an empty list gives 0. With the default terms (-1·cca² + 2·cca), cca
        // 0.5 gives -0.25 + 1.0 = 0.75.
        double result = 0.0;

        for (Polynomial polynomial : mCcaPolynomialList) {
            // Calculate each term and add to the result.
            result += (polynomial.coefficient * Math.pow(cca, polynomial.power) + polynomial.constant);
        }

        return result;
    }

    /**
     * linear formula: f(x) = a * x + b
     */
    private static double linearFormula(double x, double a, double b) {
        return (a * x + b);
    }

    /**
     * Updates the throughput factors from the info parcel, recalculates the throughput
     * and triggers the callback accordingly.
     * @param nefiInfoParcel updated nefi info parcel by CAED.
     */
    public void updateWithInfoParcel(NefiInfoParcel nefiInfoParcel) {
        DeltaInfoParcel deltaInfoParcel = null;

        // Detect on-time delta info parcel from list.
        if (nefiInfoParcel.delta_infos != null && !nefiInfoParcel.delta_infos.isEmpty()) {
            // Picks the delta parcel with the largest RX+TX speed, and the first one wins on a
            // tie. With a null or empty list, null is passed to ThroughputFactor.
            deltaInfoParcel = nefiInfoParcel.delta_infos.get(0);

            for (DeltaInfoParcel parcel : nefiInfoParcel.delta_infos) {
                // Find the on-time delta info parcel with maximal speed.
                if (parcel.rx_speed_kbps + parcel.tx_speed_kbps
                        > deltaInfoParcel.rx_speed_kbps + deltaInfoParcel.tx_speed_kbps) {
                    deltaInfoParcel = parcel;
                }
            }
        }

        if (mThroughputFactor == null) {
            mThroughputFactor = new ThroughputFactor(deltaInfoParcel, nefiInfoParcel.sta_info);
        } else {
            mThroughputFactor.setFactor(deltaInfoParcel, nefiInfoParcel.sta_info);
        }

        // Detect current connected band from info parcel. 1 for IEEE80211_BAND_2GHZ,...
        if (CaeUtil.getCurrentWifiBand(mThroughputFactor.getCenterFreq()) == 1) {
            mCurrentConnectedBand = ThroughputPredictor.Band.BAND_2G;
        } else {
            mCurrentConnectedBand = ThroughputPredictor.Band.BAND_5G;
        }

        // Save a lower per rate AP records.
        if (mThroughputFactor.getCcaBusyRate() > 0 && mThroughputFactor.getPerRate()
            <= 45.0f) {
            // Uses the BSSID read once in the constructor. Records keep going under that address
            // for the lifetime of this object, and it is null if no connection info was available.
            mApDataRecords.updateAPData(mCurrentConnectedApMacAddress,
                mThroughputFactor.getRssi(),
                mThroughputFactor.getTotalRxMpdu(),
                (int) mThroughputFactor.getRxLinkSpeed(),
                (int) mThroughputFactor.getPerRate(),
                (int) mThroughputFactor.getCcaBusyRate());
        }

        calculateThroughput();

        // Stored after calculateThroughput so that the "last data" fallback above sees the
        // previous parcel's values rather than the one just received.
        mLastCcaBusyRate = mThroughputFactor.getCcaBusyRate();
        mLastPerRate = mThroughputFactor.getPerRate();
    }

    private void calculateThroughput() {
        StringBuilder logSb = new StringBuilder();
        String usedDataLog = "current caed data, ";
        double tmpCca = 0;
        double tmpPer = 0;
        double tmpRxLinkSpeed = 0;
        boolean isCurrentData = true;

        // Reports all zeros if no factor has been built yet.
        if (mThroughputFactor == null) {
            if (mSingleThroughputCallback != null) {
                mSingleThroughputCallback.onThroughputChanged(0, 0, 0, 0);
            }
            return;
        }

        // A link speed of 6 Mbps is not kept as the last link speed.
        float currentRxLinkSpeed = mThroughputFactor.getRxLinkSpeed();

        if (currentRxLinkSpeed != 6.0f) {
            mLastRxLinkSpeed = currentRxLinkSpeed;
        }

        // Uses the larger of TX and RX speed as the observed data rate. For example, TX 3000 and
        // RX 1200 give 3000.
        int currentDataRate = mThroughputFactor.getTxSpeed() > mThroughputFactor.getRxSpeed() ?
            mThroughputFactor.getTxSpeed() : mThroughputFactor.getRxSpeed();

        double estimateThroughput;
        // With these thresholds (0, 0 and 100) the fallback branch is taken only when total RX
        // MPDU or CCA busy rate is negative, or PER is above 100. Otherwise the current parcel's
        // values go straight to the predictor.
        if (!(mThroughputFactor.getTotalRxMpdu() >= MIN_TOTAL_RX_MPDU_THRESHOLD
            && mThroughputFactor.getCcaBusyRate()
                >= MIN_CCA_BUSY_RATE_THRESHOLD
            && mThroughputFactor.getPerRate() <= MAX_PER_RATE_THRESHOLD)) {
            Map<String, Double> rssiMap = mApDataRecords.getWeightedMetrics(
                mCurrentConnectedApMacAddress, mThroughputFactor.getRssi());

            // Weighted average data based on saved AP data at similar level.
            if (rssiMap != null) {
                // Each value is unboxed into a double, so the map must contain all three keys
                // whenever it is non-null.
                tmpCca = rssiMap.get("ccaBusyRate");
                tmpPer = rssiMap.get("per");
                tmpRxLinkSpeed = rssiMap.get("rxLinkSpeed");
                usedDataLog = "saved rssiMap data";
            // Use current data anyway.
            } else if (mThroughputFactor.getCcaBusyRate() >= MIN_CCA_BUSY_RATE_THRESHOLD
                && mThroughputFactor.getPerRate() <= MAX_PER_RATE_THRESHOLD) {
                usedDataLog = "poor rxMpdu data";
                tmpCca = mThroughputFactor.getCcaBusyRate();
                tmpPer = mThroughputFactor.getPerRate();
                tmpRxLinkSpeed = mThroughputFactor.getRxLinkSpeed();
            // Use last report data anyway.
            } else {
                // Mixes the previous parcel's CCA and PER with the current link speed. Before any
                // parcel has completed, both stored values are still 0.
                usedDataLog = "last data";
                tmpCca = mLastCcaBusyRate;
                tmpPer = mLastPerRate;
                tmpRxLinkSpeed = mThroughputFactor.getRxLinkSpeed();
            }
            isCurrentData = false;
            estimateThroughput = calculateEvaluateThroughput(tmpPer, tmpRxLinkSpeed,
                tmpCca, currentDataRate);
            // The jitter calculator is fed the same substituted CCA and PER used for the
            // prediction, keeping both outputs consistent.
            mJitterCalculator.updateInputValues(tmpCca, tmpPer);
        } else {
            estimateThroughput = calculateEvaluateThroughput(mThroughputFactor.getPerRate(),
                mThroughputFactor.getRxLinkSpeed(),
                mThroughputFactor.getCcaBusyRate(), currentDataRate);
            mJitterCalculator.updateInputValues(mThroughputFactor.getCcaBusyRate(),
                mThroughputFactor.getPerRate());
        }
        double estimateThroughputJitter = mJitterCalculator.getJitter();

        logSb.append("ifName: ")
            .append(mIfName)
            .append(", ")
            .append("actual ").append(mThroughputFactor).append(",")
            .append("used ")
            .append(usedDataLog)
            .append(": ");

        // Substituted inputs are logged only when they differ from the actual factor already
        // printed above.
        if (!isCurrentData) {
            logSb.append(String.format(Locale.US, "cca=%.1f, per=%.2f, rxlinkspeed=%.1f, ",
                tmpCca, tmpPer, tmpRxLinkSpeed));
        }

        // Enforce estimated throughput to be above the current data rate
        if (mThroughputFactor.getRxSpeed() + mThroughputFactor.getTxSpeed() > 100) {
            // Floors the prediction at the observed data rate. For example, a prediction of 800
            // with a data rate of 1500 is published as 1500.
            if (estimateThroughput <= currentDataRate) {
                estimateThroughput = currentDataRate;
            }
            mExponentialMovingAverage.add(estimateThroughput);

            mSingleThroughputCallback.onThroughputChanged(mThroughputFactor.getCenterFreq(),
                (int) mExponentialMovingAverage.getCurrentEma(),
                (int) estimateThroughputJitter, mThroughputJitterWeight);
        } else {
            // A non-positive prediction is dropped here, so it never pulls the moving average
            // down.
            if (estimateThroughput > 0) {
                if (estimateThroughput <= currentDataRate) {
                    estimateThroughput = currentDataRate;
                }
                mExponentialMovingAverage.add(estimateThroughput);

                mSingleThroughputCallback.onThroughputChanged(mThroughputFactor.getCenterFreq(),
                    (int) mExponentialMovingAverage.getCurrentEma(),
                    (int) estimateThroughputJitter, mThroughputJitterWeight);
            }
        }

        // When no update was published this call, this logs the moving average from an earlier
        // call.
        logSb.append(" Predicted throughput: " + mExponentialMovingAverage.getCurrentEma() + "Kbps");
        CaeLog.i(TAG, logSb.toString());
    }

    public int getThroughput() {
        // Truncates the moving average to whole Kbps.
        return (int) mExponentialMovingAverage.getCurrentEma();
    }

    public int getThroughputJitter() {
        return (int) mJitterCalculator.getJitter();
    }

    public float getThroughputJitterWeight() {
        return mThroughputJitterWeight;
    }

    static class Polynomial {
        double coefficient;
        int power;
        double constant;

        public Polynomial(double coefficient, int power, double constant) {
            this.coefficient = coefficient;
            this.power = power;
            this.constant = constant;
        }
    }

    /**
     * Data class representing a segment formula configuration with value range and formula:
     * y = a * x + b
     * The segment name is for analysis and reference use.
     */
    public static class SegmentFormula {
        public String segmentName;
        public Double minValue;
        public Double maxValue;
        public double a;
        public double b;

        public SegmentFormula(String segmentName, Double minValue, Double maxValue,
                              double a, double b) {
            this.segmentName = segmentName;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.a = a;
            this.b = b;
        }

        /**
         * Checks whether the given input value falls within the defined range of the segment.
         * The range is inclusive: [minValue, maxValue].
         *
         * @param value The value to check if it falls within the segment's range.
         * @return true if the value is within the range, false otherwise.
         */
        public boolean isInSegment(double value) {
            // Both bounds are inclusive, and a null bound accepts any value on that side.
            boolean isMoreThanMin = minValue == null || value >= minValue;
            boolean isLessThanMax = maxValue == null || value <= maxValue;
            return isMoreThanMin && isLessThanMax;
        }
    }

    /**
     * Callback that receives throughput updates.
     */
    public interface SingleThroughputCallback {
        /**
         * Signals a change to the estimated throughput and throughput jitter values.
         * @param throughputConnectionFrequency The center frequency of the connection
         * @param currentEstimatedThroughput The current estimated throughput (in Kbps)
         * @param throughputJitter The jitter of the current estimated throughput
         * @param throughputJitterWeight The jitter weight used when adjusting the current
         *                               estimated throughput
         */
        void onThroughputChanged(int throughputConnectionFrequency, int currentEstimatedThroughput,
                                 int throughputJitter, float throughputJitterWeight);
    }
}
