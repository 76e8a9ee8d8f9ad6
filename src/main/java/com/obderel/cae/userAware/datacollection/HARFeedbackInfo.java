/*
 * Holds one user answer to a HAR state prompt: the state code shown, when the answer was given,
 * the chosen value, an id and a feedback flag. Values are set through the setters and read back
 * through the getters.
 */
package com.obderel.cae.userAware.datacollection;

public class HARFeedbackInfo {
    /**
     * These are the values stored in userChoice for a false or a true answer.
     */
    public static final int USER_SELECT_FALSE = 0;
    public static final int USER_SELECT_TRUE = 1;
    long id;
    int stateCode;
    long timeStamp;
    int userChoice;
    boolean hasFeedback;

    public long getId() {
        return id;
    }

    public int getStateCode() {
        return stateCode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getUserChoice() {
        return userChoice;
    }

    public boolean getHasFeedback() {
        return hasFeedback;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserChoice(int userChoice) {
        this.userChoice = userChoice;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setHasFeedback(boolean userSelectFalse) {
        this.hasFeedback = userSelectFalse;
    }
    /**
     * Prints only the timestamp, the state code and the choice. The id and hasFeedback are left
     * out.
     */
    @Override
    public String toString() {
        return "HARFeedbackInfo{" +
                "timeStamp='" + timeStamp +
                ", stateCode=" + stateCode +
                ", userChoice=" + userChoice +
                '}';
    }
}
