/*
 * Mutable holder for a timestamp, two scan counters and a date string. It has a copy constructor,
 * value equality and a readable toString.
 */
package com.obderel.cae.userAware.datacollection;

public class WifiScanCount {

  long mTimeStamp;
  int mDateScanCount;
  int mSumScanCount;
  String mDateString;

  public WifiScanCount() {
  }

  /**
   * Copies all four fields through the getters; a null argument throws NullPointerException on the
   * first getter call.
   */
  public WifiScanCount(WifiScanCount that) {
    this.mTimeStamp = that.getTimeStamp();
    this.mDateScanCount = that.getDateScanCount();
    this.mSumScanCount = that.getSumScanCount();
    this.mDateString = that.getDateString();
  }



  public long getTimeStamp () {
    return mTimeStamp;
  }

  public int getDateScanCount() {
    return mDateScanCount;
  }

  public int getSumScanCount() {
    return mSumScanCount;
  }

  public String getDateString() {
    return mDateString;
  }

  public void setDateString(String mDateString) {
    this.mDateString = mDateString;
  }

  public void setTimeStamp (long mTimeStamp) {
    this.mTimeStamp = mTimeStamp;
  }

  public void setDateScanCount(int mDataScanCount) {
    this.mDateScanCount = mDataScanCount;
  }

  public void setSumScanCount(int mSumScanCount) {
    this.mSumScanCount = mSumScanCount;
  }

  /**
   * Equality compares the timestamp and both counters; mDateString is not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    WifiScanCount that = (WifiScanCount) o;

    if (mTimeStamp != that.mTimeStamp) return false;
    if (mDateScanCount != that.mDateScanCount) return false;
    return mSumScanCount == that.mSumScanCount;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, so 0x100000002
    // gives 1 ^ 2 = 3. Equal objects share a timestamp, so they also share a hash.
    return (int) (mTimeStamp ^ (mTimeStamp >>> 32));
  }

  @Override
  public String toString() {
    return "WifiScanCount{" +
        "mTimeStamp=" + mTimeStamp +
        ", mDataScanCount=" + mDateScanCount +
        ", mSumScanCount=" + mSumScanCount +
        ", mDateString='" + mDateString + '\'' +
        '}';
  }
}
