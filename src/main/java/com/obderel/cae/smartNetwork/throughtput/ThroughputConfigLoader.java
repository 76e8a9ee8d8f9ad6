/*
 * Writes a split strategy and a list of segments for each band into ThroughputPredictor's static
 * configuration, either from built-in defaults or from a JSON string.
 */
package com.obderel.cae.smartNetwork.throughtput;

import static com.obderel.cae.smartNetwork.throughtput.ThroughputPredictor.setSegments;
import static com.obderel.cae.smartNetwork.throughtput.ThroughputPredictor.setStrategy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.throughtput.ThroughputPredictor.Band;
import com.obderel.cae.smartNetwork.throughtput.ThroughputPredictor.Segment;
import com.obderel.cae.smartNetwork.throughtput.ThroughputPredictor.SplitStrategy;

import java.util.ArrayList;
import java.util.List;

public class ThroughputConfigLoader {
  /**
   * Each band gets a single segment covering 0 to 1000 with ten coefficients. 5G is split by CCA
   * busy rate and 2.4G by PER rate.
   */
  public static void applyDefaultConfig() {
    // 5G: 单段
    List<Segment> seg5g = new ArrayList<>();
    seg5g.add(new Segment(0, 1000, new double[]{
            60725.03, -249.4, 59.65, -240.63, 0.23,
            -0.1, 0.35, -0.0, -0.03, 0.13
    }));
    setStrategy(Band.BAND_5G, SplitStrategy.BY_CCA_BUSY_RATE);
    setSegments(Band.BAND_5G, seg5g);

    // 2.4G: 单段
    List<Segment> seg2g = new ArrayList<>();
    seg2g.add(new Segment(0, 1000, new double[]{
            38215.6, -149.74, 42.81, -87.72, 0.12,
            -0.06, 0.15, 0.0, -0.06, 0.07
    }));
    setStrategy(Band.BAND_2G, SplitStrategy.BY_PER_RATE);
    setSegments(Band.BAND_2G, seg2g);
  }

  /**
   * Expects {"configs":[{"band","strategy","segments":[{"min","max","coeffs"}]}]}, where band and
   * strategy must exactly match the enum constant names.
   */
  public static void applyConfigFromJson(String jsonStr) {
    try {
      JsonArray arr = JsonParser.parseString(jsonStr).getAsJsonObject().getAsJsonArray("configs");
      for (JsonElement e : arr) {
        JsonObject obj = e.getAsJsonObject();
        String bandStr = obj.get("band").getAsString();
        String strategyStr = obj.get("strategy").getAsString();
        Band band = Band.valueOf(bandStr);
        SplitStrategy strategy = SplitStrategy.valueOf(strategyStr);
        // The strategy is set before the segments are parsed. If a segment fails, this band keeps
        // the new strategy with its old segments, and bands earlier in the array stay applied.
        ThroughputPredictor.setStrategy(band, strategy);
        List<Segment> segments = new ArrayList<>();
        JsonArray segArr = obj.getAsJsonArray("segments");
        for (JsonElement se : segArr) {
          JsonObject seg = se.getAsJsonObject();
          double min = seg.get("min").getAsDouble();
          double max = seg.get("max").getAsDouble();
          JsonArray coeffsArr = seg.getAsJsonArray("coeffs");
          double[] coeffs = new double[10];
          // Exactly the first ten coefficients are read; a shorter array throws, and extra values
          // are ignored.
          for (int i = 0; i < 10; i++) coeffs[i] = coeffsArr.get(i).getAsDouble();
          segments.add(new Segment(min, max, coeffs));
        }
        ThroughputPredictor.setSegments(band, segments);
      }
    } catch (Exception ex) {
      // Failures are logged at debug level and swallowed, so callers cannot tell a bad config from
      // an applied one.
      CaeLog.d("ThroughputConfigLoader", "Error parsing JSON config: " + ex.getMessage());
    }
  }
}
