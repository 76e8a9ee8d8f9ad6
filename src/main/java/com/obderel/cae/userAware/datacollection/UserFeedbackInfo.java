/*
 * Mutable holder for one feedback record: a type string, a timestamp and three integer codes,
 * exposed through getters and setters. The fields are package-private, so code in this package can
 * also set them directly.
 */
package com.obderel.cae.userAware.datacollection;

public class UserFeedbackInfo {

  String type;
  long timeStamp;
  int stateCode;
  int stateChange;
  int userChoice;

  public String getType() {
    return type;
  }

  public int getStateChange() {
    return stateChange;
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


  public void setStateChange(int stateChange) {
    this.stateChange = stateChange;
  }

  public void setStateCode(int stateCode) {
    this.stateCode = stateCode;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUserChoice(int userChoice) {
    this.userChoice = userChoice;
  }

  /**
   * timeStamp is printed inside quotes even though it is a long, for example timeStamp='1000'.
   */
  @Override
  public String toString() {
    return "UserFeedbackInfo{" +
        "type='" + type + '\'' +
        ", timeStamp='" + timeStamp + '\'' +
        ", stateCode=" + stateCode +
        ", stateChange=" + stateChange +
        ", userChoice=" + userChoice +
        '}';
  }
}
