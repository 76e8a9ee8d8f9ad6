package com.obderel.cae.useraware;

import com.google.protobuf.MessageOrBuilder;

/**
 * Presence matters here: an unset field and one set to zero both return 0 from the getter, so only
 * hasX tells them apart.
 */
public interface UserAwarePrecisionDataOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.obderel.cae.useraware.UserAwarePrecisionData)
        MessageOrBuilder {

    /**
     * @return Whether the timeStamp field is set.
     */
    boolean hasTimeStamp();
    /**
     * @return The timeStamp.
     */
    long getTimeStamp();

    /**
     * @return Whether the stateCode field is set.
     */
    boolean hasStateCode();
    /**
     * @return The stateCode.
     */
    int getStateCode();

    /**
     * @return Whether the stateChange field is set.
     */
    boolean hasStateChange();
    /**
     * @return The stateChange.
     */
    int getStateChange();

    /**
     * @return Whether the userChoice field is set.
     */
    boolean hasUserChoice();
    /**
     * @return The userChoice.
     */
    int getUserChoice();
}
