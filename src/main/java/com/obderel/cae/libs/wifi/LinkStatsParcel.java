/*
 * Holds one link's radio statistics and carries them across processes as an Android Parcel. An
 * instance is built empty and filled through the setters, or rebuilt from a Parcel by CREATOR,
 * which calls the Parcel constructor. writeToParcel flattens the 25 fields in one fixed order, and
 * the constructor reads them back in that same order. A Parcel stores no field names, so the two
 * sequences must match exactly, both in position and in int or long width, or every later field is
 * read from the wrong bytes.
 */
package com.obderel.cae.libs.wifi;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkStatsParcel implements Parcelable {

    /**
     * The first six fields are ints and take 4 bytes each in the parcel. They are the first values
     * written and read.
     */
    private int link_id;
    private int radio_id;
    private int center_freq;
    private int deltaCcaBusyTime;
    private int deltaRadioOnTime;
    private int ccaLevel;
    /**
     * These counters are longs and take 8 bytes each, so changing any of them to int, or back,
     * changes the byte offset of every field after it.
     */
    private long deltaTxSuccess;
    private long deltaTxRetries;
    private int txRetrayLevel;
    private long deltaTxBad;
    private int txBadLevel;
    /**
     * Unlike the tx counters above, this one is an int and travels through readInt and writeInt,
     * so its type, its read and its write have to change together.
     */
    private int deltaRxSuccess;
    /**
     * There are four contention fields, including bk. The per-category tx groups below cover only
     * be, vi and vo.
     */
    private int contention_atime_be;
    private int contention_atime_bk;
    private int contention_atime_vi;
    private int contention_atime_vo;
    /**
     * Each category is a group of three in this order: an MPDU count (long), a retry count (long),
     * then a level (int). The same order is used in the parcel.
     */
    private long txMpduBe;
    private long txRetriesBe;
    private int txRetranLevelBe;
    private long txMpduVi;
    private long txRetriesVi;
    private int txRetranLevelVi;
    private long txMpduVo;
    private long txRetriesVo;
    private int txRetranLevelVo;

    /**
     * Android's Parcelable unmarshalling finds this public static field by the name CREATOR.
     * newArray only allocates a typed array of nulls of the requested size.
     */
    public static final Parcelable.Creator<LinkStatsParcel> CREATOR = new Parcelable.Creator<LinkStatsParcel>() {
        @Override
        public LinkStatsParcel createFromParcel(Parcel in) {
            return new LinkStatsParcel(in);
        }

        @Override
        public LinkStatsParcel[] newArray(int size) {
            return new LinkStatsParcel[size];
        }
    };

    /**
     * Leaves every field at zero. Fields not set through a setter are written to the parcel as
     * zero.
     */
    public LinkStatsParcel() {

    }

    /**
     * Reads 16 ints and 9 longs, 16*4 + 9*8 = 136 bytes, in the exact sequence writeToParcel wrote
     * them. Any field added to one method must be added at the same position in the other.
     */
    protected LinkStatsParcel(Parcel in) {
        link_id = in.readInt();
        radio_id = in.readInt();
        center_freq = in.readInt();
        deltaCcaBusyTime = in.readInt();
        deltaRadioOnTime = in.readInt();
        ccaLevel = in.readInt();
        deltaTxSuccess = in.readLong();
        deltaTxRetries = in.readLong();
        txRetrayLevel = in.readInt();
        deltaTxBad = in.readLong();
        txBadLevel = in.readInt();
        deltaRxSuccess = in.readInt();
        contention_atime_be = in.readInt();
        contention_atime_bk = in.readInt();
        contention_atime_vi = in.readInt();
        contention_atime_vo = in.readInt();
        txMpduBe = in.readLong();
        txRetriesBe = in.readLong();
        txRetranLevelBe = in.readInt();
        txMpduVi = in.readLong();
        txRetriesVi = in.readLong();
        txRetranLevelVi = in.readInt();
        txMpduVo = in.readLong();
        txRetriesVo = in.readLong();
        txRetranLevelVo = in.readInt();
    }


    /**
     * Returns 0 because only primitive numbers are written and no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(link_id);
        dest.writeInt(radio_id);
        dest.writeInt(center_freq);
        dest.writeInt(deltaCcaBusyTime);
        dest.writeInt(deltaRadioOnTime);
        dest.writeInt(ccaLevel);
        dest.writeLong(deltaTxSuccess);
        dest.writeLong(deltaTxRetries);
        dest.writeInt(txRetrayLevel);
        dest.writeLong(deltaTxBad);
        dest.writeInt(txBadLevel);
        dest.writeInt(deltaRxSuccess);
        dest.writeInt(contention_atime_be);
        dest.writeInt(contention_atime_bk);
        dest.writeInt(contention_atime_vi);
        dest.writeInt(contention_atime_vo);
        dest.writeLong(txMpduBe);
        dest.writeLong(txRetriesBe);
        dest.writeInt(txRetranLevelBe);
        dest.writeLong(txMpduVi);
        dest.writeLong(txRetriesVi);
        dest.writeInt(txRetranLevelVi);
        dest.writeLong(txMpduVo);
        dest.writeLong(txRetriesVo);
        dest.writeInt(txRetranLevelVo);
    }

    /**
     * The getters return the stored values unchanged, with the same int or long width as the
     * fields.
     */
    public int getLink_id() {
        return link_id;
    }

    public int getRadio_id() {
        return radio_id;
    }

    public int getCenter_freq() {
        return center_freq;
    }

    public int getDeltaCcaBusyTime() {
        return deltaCcaBusyTime;
    }

    public int getDeltaRadioOnTime() {
        return deltaRadioOnTime;
    }

    public int getCcaLevel() {
        return ccaLevel;
    }

    public long getDeltaTxSuccess() {
        return deltaTxSuccess;
    }

    public long getDeltaTxRetries() {
        return deltaTxRetries;
    }

    public int getTxRetrayLevel() {
        return txRetrayLevel;
    }

    public long getDeltaTxBad() {
        return deltaTxBad;
    }

    public int getTxBadLevel() {
        return txBadLevel;
    }

    public int getDeltaRxSuccess() {
        return deltaRxSuccess;
    }

    public int getContention_atime_be() {
        return contention_atime_be;
    }

    public int getContention_atime_bk() {
        return contention_atime_bk;
    }

    public int getContention_atime_vi() {
        return contention_atime_vi;
    }

    public int getContention_atime_vo() {
        return contention_atime_vo;
    }

    public long getTxMpduBe() {
        return txMpduBe;
    }

    public long getTxRetriesBe() {
        return txRetriesBe;
    }

    public int getTxRetranLevelBe() {
        return txRetranLevelBe;
    }

    public long getTxMpduVi() {
        return txMpduVi;
    }

    public long getTxRetriesVi() {
        return txRetriesVi;
    }

    public int getTxRetranLevelVi() {
        return txRetranLevelVi;
    }

    public long getTxMpduVo() {
        return txMpduVo;
    }

    public long getTxRetriesVo() {
        return txRetriesVo;
    }

    public int getTxRetranLevelVo() {
        return txRetranLevelVo;
    }


    /**
     * The setters accept any value without range or sign checks. Only a parcel written after the
     * set carries the new value.
     */
    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }

    public void setRadio_id(int radio_id) {
        this.radio_id = radio_id;
    }

    public void setCenter_freq(int center_freq) {
        this.center_freq = center_freq;
    }

    public void setDeltaCcaBusyTime(int deltaCcaBusyTime) {
        this.deltaCcaBusyTime = deltaCcaBusyTime;
    }

    public void setDeltaRadioOnTime(int deltaRadioOnTime) {
        this.deltaRadioOnTime = deltaRadioOnTime;
    }

    public void setCcaLevel(int ccaLevel) {
        this.ccaLevel = ccaLevel;
    }

    public void setDeltaTxSuccess(long deltaTxSuccess) {
        this.deltaTxSuccess = deltaTxSuccess;
    }

    public void setDeltaTxRetries(long deltaTxRetries) {
        this.deltaTxRetries = deltaTxRetries;
    }

    public void setTxRetrayLevel(int txRetrayLevel) {
        this.txRetrayLevel = txRetrayLevel;
    }

    public void setDeltaTxBad(long deltaTxBad) {
        this.deltaTxBad = deltaTxBad;
    }

    public void setTxBadLevel(int txBadLevel) {
        this.txBadLevel = txBadLevel;
    }

    public void setDeltaRxSuccess(int deltaRxSuccess) {
        this.deltaRxSuccess = deltaRxSuccess;
    }

    public void setContention_atime_be(int contention_atime_be) {
        this.contention_atime_be = contention_atime_be;
    }

    public void setContention_atime_bk(int contention_atime_bk) {
        this.contention_atime_bk = contention_atime_bk;
    }

    public void setContention_atime_vi(int contention_atime_vi) {
        this.contention_atime_vi = contention_atime_vi;
    }

    public void setContention_atime_vo(int contention_atime_vo) {
        this.contention_atime_vo = contention_atime_vo;
    }

    public void setTxMpduBe(long txMpduBe) {
        this.txMpduBe = txMpduBe;
    }

    public void setTxRetriesBe(long txRetriesBe) {
        this.txRetriesBe = txRetriesBe;
    }

    public void setTxRetranLevelBe(int txRetranLevelBe) {
        this.txRetranLevelBe = txRetranLevelBe;
    }

    public void setTxMpduVi(long txMpduVi) {
        this.txMpduVi = txMpduVi;
    }

    public void setTxRetriesVi(long txRetriesVi) {
        this.txRetriesVi = txRetriesVi;
    }

    public void setTxRetranLevelVi(int txRetranLevelVi) {
        this.txRetranLevelVi = txRetranLevelVi;
    }

    public void setTxMpduVo(long txMpduVo) {
        this.txMpduVo = txMpduVo;
    }

    public void setTxRetriesVo(long txRetriesVo) {
        this.txRetriesVo = txRetriesVo;
    }

    public void setTxRetranLevelVo(int txRetranLevelVo) {
        this.txRetranLevelVo = txRetranLevelVo;
    }
}
