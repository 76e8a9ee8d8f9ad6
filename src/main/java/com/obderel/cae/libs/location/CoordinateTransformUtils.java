/*
 * Converts the latitude and longitude of an Android Location between the WGS84, GCJ02 and BD09
 * systems. convertLocation picks one private routine per ordered pair, with GCJ02 as the hub that
 * WGS84 to BD09 conversions pass through. Every WGS84/GCJ02 step uses the offset() shift built
 * from transformLat, transformLng and the ellipsoid constants, and the GCJ02 to WGS84 path finds
 * its answer by bisection.
 */
package com.obderel.cae.libs.location;

import android.location.Location;

public class CoordinateTransformUtils {


    /**
     * Pi scaled by 3000/180, used only as the angle factor in the GCJ02/BD09 routines.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double PI = Math.PI;
    //克拉索夫斯基椭球参数长半轴a
    private static final double SEMI_MAJOR = 6378245.0;
    //克拉索夫斯基椭球参数第一偏心率平方e²
    private static final double FLATTENING = 0.00669342162296594323;

    /**
     * Nested enum taken by convertLocation; it is separate from the byte constants of the
     * CoordinateSystem annotation in this package.
     */
    public enum CoordinateSystem {
        WGS84,//国际标准
        GCJ02,//国测局
        BD09//百度
    }

    private CoordinateTransformUtils() {

    }

    private static class Point {
        private double latitude;
        private double longitude;

        public Point(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }


    /**
     * Returns the same Location object, not a copy, when the systems match or location is null.
     * Otherwise the copy constructor keeps fields such as time and accuracy, and only latitude and
     * longitude change.
     */
    public static Location convertLocation(CoordinateSystem from, CoordinateSystem to, Location location) {
        if (from == to || location == null) {
            return location;
        }
        Point toPoint;
        if (from == CoordinateSystem.WGS84 && to == CoordinateSystem.GCJ02) {
            toPoint = wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        } else if (from == CoordinateSystem.GCJ02 && to == CoordinateSystem.WGS84) {
            toPoint = gcj02ToWgs84Exactly(location.getLatitude(), location.getLongitude());
        } else if (from == CoordinateSystem.BD09 && to == CoordinateSystem.GCJ02) {
            toPoint = bd09ToGcj02(location.getLatitude(), location.getLongitude());
        } else if (from == CoordinateSystem.GCJ02 && to == CoordinateSystem.BD09) {
            toPoint = gcj02ToBd09(location.getLatitude(), location.getLongitude());
        } else if (from == CoordinateSystem.WGS84 && to == CoordinateSystem.BD09) {
            toPoint = wgs84ToBd09(location.getLatitude(), location.getLongitude());
        } else if (from == CoordinateSystem.BD09 && to == CoordinateSystem.WGS84) {
            toPoint = bd09ToWgs84(location.getLatitude(), location.getLongitude());
        } else {
            toPoint = new Point(location.getLatitude(), location.getLongitude());
        }
        Location toLocation = new Location(location);
        toLocation.setLatitude(toPoint.getLatitude());
        toLocation.setLongitude(toPoint.getLongitude());
        return toLocation;
    }

    /**
     * 84 to 火星坐标系 (GCJ-02) World Geodetic System ==> Mars Geodetic System
     */
    private static Point wgs84ToGcj02(double lat, double lon) {
        double[] offset = offset(lat, lon);
        double mglng = lon + offset[1];
        double mglat = lat + offset[0];
        return new Point(mglat, mglng);
    }

    /**
     * 火星坐标系 (GCJ-02) to 84
     */
    private static Point gcj02ToWgs84(double lat, double lon) {
        // One-step inverse that subtracts the offset computed at the GCJ02 point, not at the
        // unknown WGS84 point; bd09ToWgs84 relies on it.
        double[] offset = offset(lat, lon);
        double mglng = lon - offset[1];
        double mglat = lat - offset[0];
        return new Point(mglat, mglng);
    }

    /**
     * 火星坐标系 (GCJ-02) to 84。精确逆算
     * <p>
     * 这个函数输入的坐标是火星坐标，
     * 输出的是地球坐标。运行效率较低但是精度高。
     */
    private static Point gcj02ToWgs84Exactly(double lat, double lon) {
        // Bisection: the bracket starts at ±0.01 degrees around the input, and each round maps the
        // midpoint forward and moves the edge on the overshooting side. For example, if the
        // forward latitude lands above the input, the midpoint becomes the new upper edge. The
        // 0.02-degree bracket is about 6e-10 wide after 25 halvings. The loop stops when both
        // errors are under 1e-9 or after 10000 rounds, and it assumes the answer lies within 0.01
        // degrees of the input.
        double tolerance = 1e-9;
        double dLat = 0.01, dLon = 0.01;
        double mLat = lat - dLat, mLon = lon - dLon;
        double pLat = lat + dLat, pLon = lon + dLon;
        double wgsLat, wgsLon, i = 0;
        while (true) {
            wgsLat = (mLat + pLat) / 2;
            wgsLon = (mLon + pLon) / 2;
            Point tmp = wgs84ToGcj02(wgsLat, wgsLon);
            dLon = tmp.getLongitude() - lon;
            dLat = tmp.getLatitude() - lat;
            if ((Math.abs(dLat) < tolerance) && (Math.abs(dLon) < tolerance))
                break;

            if (dLat > 0) pLat = wgsLat;
            else mLat = wgsLat;
            if (dLon > 0) pLon = wgsLon;
            else mLon = wgsLon;

            if (++i > 10000) break;
        }

        return new Point(wgsLat, wgsLon);
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换算法 将 GCJ-02 坐标转换成 BD-09 坐标
     */
    private static Point gcj02ToBd09(double gg_lat, double gg_lon) {
        double x = gg_lon, y = gg_lat;
        // Turns (lon, lat) into polar radius z and angle theta, perturbs both with small sine and
        // cosine terms, then converts back and adds fixed offsets.
        double z = Math.sqrt(x * x + y * y) + 0.00002D * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new Point(bd_lat, bd_lon);
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换算法，将 BD-09 坐标转换成GCJ-02 坐标
     */
    private static Point bd09ToGcj02(double latitude, double longitude) {
        // Undoes gcj02ToBd09 in reverse order: it removes the fixed offsets first, then subtracts
        // the same perturbation terms evaluated at the shifted point.
        double x = longitude - 0.0065D, y = latitude - 0.006D;
        double z = Math.sqrt(x * x + y * y) - 0.00002D * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003D * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new Point(gg_lat, gg_lng);
    }

    /**
     * (BD-09)-->84
     */
    private static Point bd09ToWgs84(double lat, double lon) {
        Point point = bd09ToGcj02(lat, lon);
        return gcj02ToWgs84(point.getLatitude(), point.getLongitude());
    }

    /**
     * 84-->(BD-09)
     */
    private static Point wgs84ToBd09(double lat, double lon) {
        Point point = wgs84ToGcj02(lat, lon);
        return gcj02ToBd09(point.getLatitude(), point.getLongitude());
    }

    /**
     * Polynomial plus sine series in the shifted inputs from offset(). offset() treats the result
     * as a length and divides it by a radius to get degrees.
     */
    private static double transformLng(double lat, double lng
    ) {
        double ret = 300.0D + lng + 2.0D * lat + 0.1D
                * lng * lng + 0.1D * lng * lat + 0.1D * Math.sqrt(Math.abs(lng));
        ret += 2.0D * (20D * Math.sin(6.0D * lng * PI) + 20D * Math.sin(2.0D * lng * PI)) / 3.0D;
        ret += 2.0D * (20D * Math.sin(lng * PI) + 40D * Math.sin(lng / 3D * PI)) / 3.0D;
        ret += 2.0D * (150D * Math.sin(lng / 12D * PI) + 300D * Math.sin(lng / 30D * PI)) / 3.0D;
        return ret;
    }

    private static double transformLat(double lat, double lng
    ) {
        double ret = -100.0D + 2.0D * lng + 3.0D * lat + 0.2D * lat
                * lat + 0.1D * lng * lat + 0.2D * Math.sqrt(Math.abs(lng));
        ret += 2.0D * (20D * Math.sin(6.0D * lng * PI) + 20D * Math.sin(2.0D * lng * PI)) / 3.0D;
        ret += 2.0D * (20D * Math.sin(lat * PI) + 40D * Math.sin(lat / 3D * PI)) / 3.0D;
        ret += 2.0D * (160D * Math.sin(lat / 12D * PI) + 320D * Math.sin(PI * lat / 30D)) / 3.0D;
        return ret;
    }

    private static double[] offset(double lag, double lng) {
        double[] Latlng = new double[2];
        double dlat = transformLat(lag - 35.0, lng - 105.0);
        double dlng = transformLng(lag - 35.0, lng - 105.0);

        double radlat = lag / 180.0 * PI;
        double magic = Math.sin(radlat);
        // magic1 is 1 − e²·sin²φ. At the equator sin φ is 0, so magic1 is 1, the meridian radius
        // becomes SEMI_MAJOR·(1 − e²) and the prime-vertical radius becomes SEMI_MAJOR.
        double magic1 = 1 - FLATTENING * magic * magic;
        //卯酉圈曲率半径N
        double sqrtmagic = Math.sqrt(magic1);
        //子午圈曲率半径M
        dlat = (dlat * 180.0) / ((SEMI_MAJOR * (1 - FLATTENING)) / (magic1 * sqrtmagic) * PI);
        // Each length is divided by radius·π/180 to get degrees. The latitude line above uses the
        // meridian radius a(1−e²)/magic1^1.5, and this line uses a/√magic1·cos φ, the radius of
        // the parallel.
        dlng = (dlng * 180.0) / (SEMI_MAJOR / sqrtmagic * Math.cos(radlat) * PI);
        // Index 0 holds the latitude shift and index 1 the longitude shift; callers add or
        // subtract them in that order.
        Latlng[0] = dlat;
        Latlng[1] = dlng;
        return Latlng;
    }
}
