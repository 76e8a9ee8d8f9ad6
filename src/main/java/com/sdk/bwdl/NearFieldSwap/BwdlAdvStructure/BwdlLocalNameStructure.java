/*
 * Holds the local name for the name AD record, defaulting to BwdlDefaultLocalName.
 */
package com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure;

public class BwdlLocalNameStructure {
    private String mLocalName;
    private static final int MAX_LENGTH = 14;

    public BwdlLocalNameStructure() {
        this.mLocalName = BwdlAdvConstants.BwdlDefaultLocalName;
    }

    public byte[] getBytesData() {
        return this.mLocalName.getBytes();
    }

    public void setLocalName(String localName) {
        // Empty names and names of 14 or more characters are ignored.
        if (!localName.isEmpty() && localName.length() < MAX_LENGTH) {
            this.mLocalName = localName;
        }
    }

    public String getLocalName() {
        return this.mLocalName;
    }
}
