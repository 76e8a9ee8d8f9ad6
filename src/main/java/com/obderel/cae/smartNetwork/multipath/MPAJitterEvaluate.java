/*
 * Scores a throughput and jitter pair by linear or bilinear interpolation over a fixed table that
 * the constructor parses. getResult picks the table points around the query: one exact point, two
 * along one axis, or four forming a rectangle. sortResults then puts them in the order that the
 * two-point and four-point formulas index into. Outside the table's ranges the two nearest points
 * are still used, so the formulas extrapolate rather than clamp.
 */
package com.obderel.cae.smartNetwork.multipath;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MPAJitterEvaluate {

    private final static String TAG = "MPAJitterEvaluate";
    private final static boolean DEBUG = false;

    /**
     * Returned when no score can be formed. Extrapolated scores can also be negative: tput 70 with
     * jitter 200 interpolates from (90, 50) and (80, 60) to -60.
     */
    private final static float INVALID_SCORE = -1.0f;

    /**
     * Every row shares jitters 0 to 90 in steps of 10, so four picked points form a rectangle; the
     * scores follow 2 * tput - jitter, e.g. tput 80 with jitter 30 scores 130.
     */
    private final static String JSON_TPUT_JITTER_SCORE_TABLE = "[\n" +
            "  {\n" +
            "    \"tput\": 70,\n" +
            "    \"jitter\": [0, 10, 20, 30, 40, 50, 60, 70, 80, 90],\n" +
            "    \"score\": [140, 130, 120, 110, 100, 90, 80, 70, 60, 50]\n" +
            "  },\n" +
            "  {\n" +
            "    \"tput\": 80,\n" +
            "    \"jitter\": [0, 10, 20, 30, 40, 50, 60, 70, 80, 90],\n" +
            "    \"score\": [160, 150, 140, 130, 120, 110, 100, 90, 80, 70]\n" +
            "  }\n" +
            ",  {\n" +
            "    \"tput\": 90,\n" +
            "    \"jitter\": [0, 10, 20, 30, 40, 50, 60, 70, 80, 90],\n" +
            "    \"score\": [180, 170, 160, 150, 140, 130, 120, 110, 100, 90]\n" +
            "  },\n" +
            "  {\n" +
            "    \"tput\": 100,\n" +
            "    \"jitter\": [0, 10, 20, 30, 40, 50, 60, 70, 80, 90],\n" +
            "    \"score\": [200, 190, 180, 170, 160, 150, 140, 130, 120, 110]\n" +
            "  },\n" +
            "  {\n" +
            "    \"tput\": 110,\n" +
            "    \"jitter\": [0, 10, 20, 30, 40, 50, 60, 70, 80, 90],\n" +
            "    \"score\": [220, 210, 200, 190, 180, 170, 160, 150, 140, 130]\n" +
            "  },\n" +
            "  {\n" +
            "    \"tput\": 120,\n" +
            "    \"jitter\": [0, 10, 20, 30, 40, 50, 60, 70, 80, 90],\n" +
            "    \"score\": [240, 230, 220, 210, 200, 190, 180, 170, 160, 150]\n" +
            "  }\n" +
            "]";

    /**
     * Gson fills these fields by name from the JSON keys; jitter[i] pairs with score[i], so both
     * arrays need equal length.
     */
    private class DataRow {
        private int tput;
        private int[] jitter;
        private int[] score;

        public DataRow(int tput, int[] jitter, int[] score) {
            this.tput = tput;
            this.jitter = jitter;
            this.score = score;
        }

        public int getTput() {
            return tput;
        }

        public int[] getJitterArray() {
            return jitter;
        }

        public int[] getScoreArray() {
            return score;
        }
    }

    private class Result {
        private int tput;
        private int jitter;
        private int score;

        public Result(int tput, int jitter, int score) {
            this.tput = tput;
            this.jitter = jitter;
            this.score = score;
        }

        public int getTput() {
            return tput;
        }

        public int getJitter() {
            return jitter;
        }

        public int getScore() {
            return score;
        }
    }

    private final List<DataRow> mDataRows = new ArrayList<>();


    public MPAJitterEvaluate() {
        Gson gson = new Gson();
        DataRow[] dataRows = gson.fromJson(JSON_TPUT_JITTER_SCORE_TABLE, DataRow[].class);
        Collections.addAll(mDataRows, dataRows);
    }


    /**
     * calculate score based on throughput and jitter
     *
     * @param tput   throughput, e.g. 120
     * @param jitter jitter, e.g. 10
     * @return score, -1 if no score can be calculated
     */
    public float calculateScore(int tput, int jitter) {
        // find all results
        List<Result> results = getResult(mDataRows, tput, jitter);


        if (results.isEmpty()) {
            return INVALID_SCORE;
        }

        // One point means both values are in the table: tput 120 with jitter 10 returns 230.
        if (results.size() == 1) {
            return results.get(0).score;
        } else if (results.size() == 2) {
            sortResults(results);
            return calculateScoreForTwoResult(tput, jitter, results);
        } else if (results.size() == 4) {
            sortResults(results);
            return calculateScoreForFourResult(tput, jitter, results);
        }

        return INVALID_SCORE;
    }

    /**
     * Corners arrive as (low tput, high jitter), (low tput, low jitter), (high tput, high jitter),
     * (high tput, low jitter). For tput 75 and jitter 15 they score 120, 130, 140 and 150: T1 =
     * 0.5*120 + 0.5*140 = 130, T2 = 0.5*130 + 0.5*150 = 140, and weights of 0.5 each give 135.
     */
    private float calculateScoreForFourResult(int tput, int jitter, List<Result> results) {
        if (results.size() != 4) {
            return INVALID_SCORE;
        }
        // The divisor is non-zero because findClosestTputs returns distinct throughputs.
        float T1 = (float) (results.get(2).tput - tput) / (results.get(2).tput - results.get(0).tput) * results.get(0).score
                + (float) (tput - results.get(0).tput) / (results.get(2).tput - results.get(0).tput) * results.get(2).score;
        float T2 = (float) (results.get(2).tput - tput) / (results.get(2).tput - results.get(0).tput) * results.get(1).score
                + (float) (tput - results.get(0).tput) / (results.get(2).tput - results.get(0).tput) * results.get(3).score;
        // J1_Weight grows as jitter nears the high-jitter corner, here (15 - 10) / (20 - 10) =
        // 0.5, and the two weights always sum to 1.
        float J1_Weight = (float) (jitter - results.get(1).jitter) / (results.get(0).jitter - results.get(1).jitter);
        float J2_Weight = (float) (results.get(0).jitter - jitter) / (results.get(0).jitter - results.get(1).jitter);
        // T1 belongs to the higher jitter, T2 to the lower one
        return J1_Weight * T1 + J2_Weight * T2;
    }

    /**
     * Interpolates along the one axis the two points share. For tput 100 and jitter 25, the points
     * sorted high jitter first are (30, 170) and (20, 180), giving 0.5*180 + 0.5*170 = 175.
     */
    private float calculateScoreForTwoResult(int tput, int jitter, List<Result> results) {
        if (results.size() != 2) {
            return INVALID_SCORE;
        }

        // Stays 0 if the points share neither axis, a pair that getResult does not build.
        float Score = 0.0f;
        if (results.get(0).tput == results.get(1).tput) {
            Score = (float) (results.get(0).jitter - jitter) / (results.get(0).jitter - results.get(1).jitter) * results.get(1).score
                    + (float) (jitter - results.get(1).jitter) / (results.get(0).jitter - results.get(1).jitter) * results.get(0).score;
        } else if (results.get(0).jitter == results.get(1).jitter) {
            Score = (float) (results.get(1).tput - tput) / (results.get(1).tput - results.get(0).tput) * results.get(0).score
                    + (float) (tput - results.get(0).tput) / (results.get(1).tput - results.get(0).tput) * results.get(1).score;
        }

        return Score;
    }


    /**
     * Throughput ascending, then jitter descending, so index 0 is always the high-jitter point of
     * the lower throughput; both formulas rely on this order.
     */
    private void sortResults(List<Result> results) {
        // sort first tput and then jitter
        results.sort((r1, r2) -> {
            if (r1.tput != r2.tput) {
                return Integer.compare(r1.tput, r2.tput);
            } else {
                return Integer.compare(r2.jitter, r1.jitter);
            }
        });
    }

    /**
     * An exact throughput uses only the first matching row, and otherwise the two nearest rows are
     * used. Within a row, an exact jitter adds one point and otherwise the two nearest jitters add
     * two, so with this table the list holds 1, 2 or 4 points.
     */
    private List<Result> getResult(List<DataRow> data, int tput, int jitter) {
        List<Result> result = new ArrayList<>();
        List<DataRow> matchedTputs = new ArrayList<>();
        for (DataRow row : data) {
            if (row.tput == tput) {
                matchedTputs.add(row);
                break;
            }
        }

        if (!matchedTputs.isEmpty()) {
            for (DataRow row : matchedTputs) {
                int index = findExactJitterIndex(row.jitter, jitter);
                if (index != -1) {
                    result.add(new Result(row.tput, row.jitter[index], row.score[index]));
                } else {
                    // Jitter 95 lies past the table and picks 90 and 80, so the result is
                    // extrapolated.
                    int[] closestJitters = findClosestJitters(row.jitter, jitter, 2);
                    for (int j : closestJitters) {
                        // Always found, since j came from this same array.
                        index = findExactJitterIndex(row.jitter, j);
                        result.add(new Result(row.tput, row.jitter[index], row.score[index]));
                    }
                }
            }
        } else {
            // tput 75 picks 70 and 80, both 5 away, while tput 130 picks 120 and 110.
            int[] closestTputs = findClosestTputs(data, tput, 2);
            for (int t : closestTputs) {
                for (DataRow row : data) {
                    if (row.tput == t) {
                        int index = findExactJitterIndex(row.jitter, jitter);
                        if (index != -1) {
                            result.add(new Result(row.tput, row.jitter[index], row.score[index]));
                        } else {
                            int[] closestJitters = findClosestJitters(row.jitter, jitter, 2);
                            for (int j : closestJitters) {
                                index = findExactJitterIndex(row.jitter, j);
                                result.add(new Result(row.tput, row.jitter[index], row.score[index]));
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private int findExactJitterIndex(int[] jitter, int target) {
        for (int i = 0; i < jitter.length; i++) {
            if (jitter[i] == target) {
                return i;
            }
        }
        return -1;
    }

    private int[] findClosestTputs(List<DataRow> data, int target, int count) {
        List<Integer> tputs = new ArrayList<>();
        for (DataRow row : data) {
            tputs.add(row.tput);
        }
        // List.sort is stable, so equal distances keep table order; distinct keeps the two picked
        // throughputs different.
        tputs.sort(Comparator.comparingInt(a -> Math.abs(a - target)));
        return tputs.stream().distinct().limit(count).mapToInt(Integer::intValue).toArray();
    }

    private int[] findClosestJitters(int[] jitters, int target, int count) {
        List<Integer> sortedJitters = new ArrayList<>();
        for (int j : jitters) {
            sortedJitters.add(j);
        }
        // Jitter 15 ties between 10 and 20 and keeps array order, 10 then 20; repeated values are
        // not removed here.
        sortedJitters.sort(Comparator.comparingInt(a -> Math.abs(a - target)));
        return sortedJitters.stream().limit(count).mapToInt(Integer::intValue).toArray();
    }

}
