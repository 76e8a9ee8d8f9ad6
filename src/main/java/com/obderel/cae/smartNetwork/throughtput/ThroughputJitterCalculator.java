/*
 * Predicts a jitter value from two link measurements, CCA and PER, using formulas read from a JSON
 * string. The JSON comes from a Settings.Global entry, or from the built-in default when that
 * entry is empty. Each call to updateInputValues first sums every CCA/PER term into an
 * intermediate x. It then maps x through the first segment whose range contains it, and caches the
 * result for getJitter. updateFormula persists new JSON and swaps both formula lists. The public
 * methods are synchronized, so these steps do not interleave with each other.
 */
package com.obderel.cae.smartNetwork.throughtput;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obderel.cae.log.CaeLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThroughputJitterCalculator {
    /**
     * Last inputs passed to updateInputValues; mJitter holds the result derived from them and
     * stays 0 until the first update.
     */
    private double mCca;
    private double mPer;
    private double mJitter;

    /**
     * Segment order matters: calculateJitter uses the first segment in list order whose range
     * contains x.
     */
    private List<FormulasSegmentConfig> mFormulaSegmentList;
    private List<FormulasCcaPerConfig> mFormulaCcaPerList;
    private Context mContext;
    private static final String TAG = "ThroughputJitterCalculator";
    /**
     * Segments split at x = 23 and x = 52 with open outer ends, so any x falls in at least one
     * segment. The two terms give x = 1*cca + 2*per.
     */
    private static final String DEFAULT_JSON_CONFIG = "{"
            + "    \"formulas\": ["
            + "    {"
            + "        \"segmentName\": \"Segment 1\","
            + "        \"minValue\": null,"
            + "        \"maxValue\": 23,"
            + "        \"a\": 0.000,"
            + "        \"b\": -0.001"
            + "    },"
            + "    {"
            + "        \"segmentName\": \"Segment 2\","
            + "        \"minValue\": 23,"
            + "        \"maxValue\": 52,"
            + "        \"a\": 0.002,"
            + "        \"b\": -0.048"
            + "    },"
            + "    {"
            + "        \"segmentName\": \"Segment 3\","
            + "        \"minValue\": 52,"
            + "        \"maxValue\": null,"
            + "        \"a\": 0.011,"
            + "        \"b\": -0.518"
            + "    }"
            + "    ],"
            + "    \"formulas_cca_per\": ["
            + "        {\"coefficient\": 1, \"cca_power\": 1, \"per_power\": 0, \"constant\": 0},"
            + "        {\"coefficient\": 2, \"cca_power\": 0, \"per_power\": 1, \"constant\": 0}"
            + "    ]"
            + "}";
    private static final String SETTINGS_GLOBAL_THROUGHPUT_JITTER_SAVE_KEY = "throughput_jitter_prediction_formula";

    public ThroughputJitterCalculator(Context context) {
        mContext = context;
        mCca = 0;
        mPer = 0;
        mJitter = 0;

        // A missing or empty setting falls back to the default JSON. A saved string that fails to
        // parse does not fall back; its lists come out partial or empty instead.
        String jsonStr = Settings.Global.getString(context.getContentResolver(), SETTINGS_GLOBAL_THROUGHPUT_JITTER_SAVE_KEY);
        if (TextUtils.isEmpty(jsonStr)) {
            mFormulaSegmentList = parseFormulasConfig(DEFAULT_JSON_CONFIG);
            mFormulaCcaPerList = parseFormulasCcaPerConfig(DEFAULT_JSON_CONFIG);
        } else {
            mFormulaSegmentList = parseFormulasConfig(jsonStr);
            mFormulaCcaPerList = parseFormulasCcaPerConfig(jsonStr);
        }
    }

    /**
     * The raw string is written to Settings before it is parsed, so later instances load the same
     * string. mJitter is not recomputed here and keeps its old value until the next
     * updateInputValues.
     */
    public synchronized void updateFormula(String jsonStr) {
        Settings.Global.putString(mContext.getContentResolver(), SETTINGS_GLOBAL_THROUGHPUT_JITTER_SAVE_KEY, jsonStr);

        // Each list is parsed separately from the same string, so a string with only one valid
        // array still updates the other list to empty.
        mFormulaSegmentList = parseFormulasConfig(jsonStr);
        mFormulaCcaPerList = parseFormulasCcaPerConfig(jsonStr);
    }

    /**
     * Setting the inputs and recomputing happen under one lock, so getJitter never sees a jitter
     * value that does not match the stored inputs.
     */
    public synchronized void updateInputValues(double cca, double per) {
        mCca = cca;
        mPer = per;
        calculateJitter();
    }

    public synchronized double getJitter() {
        return mJitter;
    }

    /**
     * With the defaults, cca=30 and per=5 give x = 30 + 2*5 = 40. That falls in segment 2
     * (23..52), so jitter = (0.002*40 - 0.048)*100 = 3.2.
     */
    private void calculateJitter() {
        double x = 0;
        for (FormulasCcaPerConfig formulas : mFormulaCcaPerList) {
            x += formulas.calculate(mCca, mPer);
        }

        double y = 0;
        for (FormulasSegmentConfig segment : mFormulaSegmentList) {
            // Bounds are inclusive and neighbouring segments share them, so x = 23 matches segment
            // 1 first and gives (0*23 - 0.001)*100 = -0.1.
            if (!segment.isInRange(x)) {
                continue;
            }
            y = segment.calculate(x);
            break;
        }
        // If no segment matches, for example because the list is empty, jitter is 0.
        mJitter = y;
    }

    /**
     * On a JSONException the entries parsed before the failing one are kept, and the rest are
     * dropped.
     */
    private List<FormulasSegmentConfig> parseFormulasConfig(String jsonStr) {
        List<FormulasSegmentConfig> segments = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray formulasArray = jsonObject.getJSONArray("formulas");

            for (int i = 0; i < formulasArray.length(); i++) {
                JSONObject formulaJson = formulasArray.getJSONObject(i);
                String segmentName = formulaJson.getString("segmentName");
                // A JSON null bound becomes a null Double, which isInRange treats as unbounded on
                // that side.
                Double minValue = formulaJson.isNull("minValue") ? null : formulaJson.getDouble("minValue");
                Double maxValue = formulaJson.isNull("maxValue") ? null : formulaJson.getDouble("maxValue");
                double a = formulaJson.getDouble("a");
                double b = formulaJson.getDouble("b");

                segments.add(new FormulasSegmentConfig(segmentName, minValue, maxValue, a, b));
            }
        } catch (JSONException e) {
            CaeLog.e(TAG, "Error parsing JSON configuration", e);
        }
        return segments;
    }

    /**
     * Each entry becomes one term, coefficient * cca^cca_power * per^per_power + constant. Every
     * term is summed into x.
     */
    private List<FormulasCcaPerConfig> parseFormulasCcaPerConfig(String jsonStr) {
        List<FormulasCcaPerConfig> formulas = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray formulasArray = jsonObject.getJSONArray("formulas_cca_per");

            for (int i = 0; i < formulasArray.length(); i++) {
                JSONObject formulaJson = formulasArray.getJSONObject(i);
                double coefficient = formulaJson.getDouble("coefficient");
                int ccaPower = formulaJson.getInt("cca_power");
                int perPower = formulaJson.getInt("per_power");
                double constant = formulaJson.getDouble("constant");

                formulas.add(new FormulasCcaPerConfig(coefficient, ccaPower, perPower, constant));
            }
        } catch (JSONException e) {
            CaeLog.e(TAG, "Error parsing JSON configuration", e);
        }
        return formulas;
    }

    public static class FormulasSegmentConfig {
        private String mSegmentName;
        private Double mMinValue;
        private Double mMaxValue;
        private double mCoefficient;
        private double mConstant;

        public FormulasSegmentConfig(String segmentName, Double minValue, Double maxValue, double a, double b) {
            this.mSegmentName = segmentName;
            this.mMinValue = minValue;
            this.mMaxValue = maxValue;
            this.mCoefficient = a;
            this.mConstant = b;
        }

        /**
         * Both ends are inclusive, and a null end lets any value pass on that side.
         */
        public boolean isInRange(double value) {
            boolean isAboveMin = (mMinValue == null) || (value >= mMinValue);
            boolean isBelowMax = (mMaxValue == null) || (value <= mMaxValue);
            return isAboveMin && isBelowMax;
        }

        /**
         * Linear in value, with the result multiplied by 100.
         */
        public double calculate(double value) {
            return (mCoefficient * value + mConstant) * 100;
        }
    }

    public static class FormulasCcaPerConfig {
        private double mCoefficient;
        private double mConstant;
        private int mCcaPower;
        private int mPerPower;

        public FormulasCcaPerConfig(double coefficient, int ccaPower, int perPower, double constant) {
            this.mCoefficient = coefficient;
            this.mConstant = constant;
            this.mCcaPower = ccaPower;
            this.mPerPower = perPower;
        }

        public double calculate(double cca, double per) {
            // Math.pow(v, 0) is 1 for any v, so a zero power drops that input. The default {2, 0,
            // 1, 0} gives 2 * 1 * per + 0.
            return mCoefficient * Math.pow(cca, mCcaPower) * Math.pow(per, mPerPower) + mConstant;
        }
    }
}
