package org.wrtc;

/**
 * Stand-in for org.wrtc's StatsReport (a WebRTC build that no registry serves): one statistics
 * record of a peer connection. Called members only.
 */
public class StatsReport {
    public static class Value {
        public final String name;
        public final String value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final String id;
    public final String type;
    public final double timestamp;
    public final Value[] values;

    public StatsReport(String id, String type, double timestamp, Value[] values) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.values = values;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("id: ").append(id).append(", type: ").append(type);
        for (Value value : values) {
            builder.append(", ").append(value.name).append(": ").append(value.value);
        }
        return builder.toString();
    }
}
