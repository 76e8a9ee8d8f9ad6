/*
 * Predicts throughput for a 2.4 GHz or 5 GHz band from PER, link speed and CCA using piecewise
 * quadratic formulas. Each band has its own split strategy and its own list of segments, held in
 * static fields set through setStrategy and setSegments. predict picks one input as the split key
 * according to the band's strategy. It finds the first segment whose half-open range holds the key
 * and evaluates that segment's ten coefficients over all three inputs.
 */
package com.obderel.cae.smartNetwork.throughtput;

import com.obderel.cae.log.CaeLog;

import java.util.ArrayList;
import java.util.List;

public class ThroughputPredictor {
    public enum Band {BAND_2G, BAND_5G}

    private static final String TAG = "ThroughputPredictor";

    /**
     * Static state shared by every caller in the process, starting as empty lists and null
     * strategies until the setters run.
     */
    private static List<Segment> segments5G = new ArrayList<>();
    private static List<Segment> segments2G = new ArrayList<>();
    private static ThroughputPredictor.SplitStrategy strategy5G;
    private static ThroughputPredictor.SplitStrategy strategy2G;

    /**
     * When the band's strategy is null or BY_CCA_BUSY_RATE, the key is cca. Any band other than
     * BAND_5G uses the 2G strategy and segments.
     */
    public static double predict(ThroughputPredictor.Band band, double per, double linkSpeed, double cca) {
        double key;
        if (band == ThroughputPredictor.Band.BAND_5G) {
            if (ThroughputPredictor.strategy5G == ThroughputPredictor.SplitStrategy.BY_PER_RATE) key = per;
            else if (ThroughputPredictor.strategy5G == ThroughputPredictor.SplitStrategy.BY_RX_LINK_SPEED) key = linkSpeed;
            else key = cca;
        } else {
            if (ThroughputPredictor.strategy2G == ThroughputPredictor.SplitStrategy.BY_PER_RATE) key = per;
            else if (ThroughputPredictor.strategy2G == ThroughputPredictor.SplitStrategy.BY_RX_LINK_SPEED) key = linkSpeed;
            else key = cca;
        }

        List<ThroughputPredictor.Segment> segments = (band == ThroughputPredictor.Band.BAND_5G) ? ThroughputPredictor.segments5G : ThroughputPredictor.segments2G;
        for (ThroughputPredictor.Segment s : segments) {
            // Because ranges are [min, max), a key equal to one segment's max falls to the next
            // segment.
            if (s.inRange(key)) {
                return ThroughputPredictor.applyFormula(s.coeffs, per, linkSpeed, cca);
            }
        }
        CaeLog.e(ThroughputPredictor.TAG, "predict: no segment found");
        // 0 is returned both when the segment list is empty and when the key lies outside every
        // range.
        return 0;
    }

    /**
     * c must hold at least ten values: constant, three linear terms, then the squares and pairwise
     * products. With c[0]=10, c[2]=0.5 and the rest zero, linkSpeed 100 gives 10 + 0.5*100 = 60.
     */
    private static double applyFormula(double[] c, double per, double linkSpeed, double cca) {
        return c[0]
                + c[1] * per
                + c[2] * linkSpeed
                + c[3] * cca
                + c[4] * per * per
                + c[5] * per * linkSpeed
                + c[6] * per * cca
                + c[7] * linkSpeed * linkSpeed
                + c[8] * linkSpeed * cca
                + c[9] * cca * cca;
    }

    public enum SplitStrategy {BY_PER_RATE, BY_RX_LINK_SPEED, BY_CCA_BUSY_RATE}

    public static class Segment {
        public double min, max;
        public double[] coeffs;

        public Segment(double min, double max, double[] coeffs) {
            this.min = min;
            this.max = max;
            this.coeffs = coeffs;
        }

        public boolean inRange(double val) {
            return val >= min && val < max;
        }
    }

    /**
     * A strategy change applies to the next predict call for that band.
     */
    public static void setStrategy(ThroughputPredictor.Band band, ThroughputPredictor.SplitStrategy strategy) {
        if (band == ThroughputPredictor.Band.BAND_5G) ThroughputPredictor.strategy5G = strategy;
        else ThroughputPredictor.strategy2G = strategy;
    }

    /**
     * The caller's list object itself is stored, so later changes the caller makes to that list
     * affect predictions.
     */
    public static void setSegments(ThroughputPredictor.Band band, List<ThroughputPredictor.Segment> segs) {
        if (band == ThroughputPredictor.Band.BAND_5G) ThroughputPredictor.segments5G = segs;
        else ThroughputPredictor.segments2G = segs;
    }
}
