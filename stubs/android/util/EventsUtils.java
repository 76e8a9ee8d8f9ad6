/*
 * Stand-in for the vendor framework's android.util.EventsUtils (not in AOSP), which writes
 * protobuf-encoded events to the device's event log. This one keeps every event it is given,
 * in order, so that a run or a test can read them back (getEvents) and parse their bytes.
 */
package android.util;

import java.util.ArrayList;
import java.util.List;

public class EventsUtils {
    private static final String TAG = "EventsUtils";
    private static final List<Event> sEvents = new ArrayList<>();

    /** One written event: its timestamp, feature id and protobuf bytes. */
    public static final class Event {
        public final long timestamp;
        public final int id;
        public final byte[] bytes;

        Event(long timestamp, int id, byte[] bytes) {
            this.timestamp = timestamp;
            this.id = id;
            this.bytes = bytes;
        }
    }

    public static void writePbEvent(long timestamp, int id, byte[] bytes) {
        synchronized (sEvents) {
            sEvents.add(new Event(timestamp, id, bytes.clone()));
        }
        Log.i(TAG, "writePbEvent id=" + id + " ts=" + timestamp + " bytes=" + bytes.length);
    }

    /** The events written so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }

    public static void clear() {
        synchronized (sEvents) {
            sEvents.clear();
        }
    }
}
