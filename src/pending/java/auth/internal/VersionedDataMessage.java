/*
 * Message type with an int version and a ByteData data field, whose default instance is created
 * and registered with LiteMessage when the class loads. Builders and parsing both start from that
 * instance, and the static clearVersion and setData change a given message in place.
 */
package auth.internal;

public final class VersionedDataMessage extends LiteMessage implements MessageMarker {
    private static final VersionedDataMessage DEFAULT_INSTANCE;

    private int version;
    private ByteData data;

    /**
     * data starts as ByteData.EMPTY, so a fresh message returns empty data rather than null.
     */
    public VersionedDataMessage() {
        this.data = ByteData.EMPTY;
    }

    static {
        VersionedDataMessage message = new VersionedDataMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefault(VersionedDataMessage.class, message);
    }

    public final int getVersion() {
        return version;
    }

    public final ByteData getData() {
        return data;
    }

    // Answers the message runtime's requests by method code.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Shifted by one like the other messages: code 3 yields the info with two entries, 4 a new
        // message, 5 a builder and 6 the default instance.
        switch (methodToInvoke - 1) {
            case 0: return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                VersionedDataMessage instance = DEFAULT_INSTANCE;
                return new MessageInfo(instance, "", objects);
            case 3: return new VersionedDataMessage();
            case 4: return new VersionedDataBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static VersionedDataBuilder newBuilder() {
        return (VersionedDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedDataMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionedDataMessage parseFrom(ByteData data, ExtensionTable extensionRegistry) {
        return (VersionedDataMessage)LiteMessage.parse(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void clearVersion(VersionedDataMessage message) {
        // Resets to 0, the value a fresh message has.
        message.version = 0;
    }

    public static void setData(VersionedDataMessage message, ByteData value) {
        message.data = value;
    }
}
