/*
 * Message type with a details message, an int count and a ByteData payload, registered through its
 * default instance at class load and parsed with that instance as the prototype. The static
 * setters and clearCount change a given message in place.
 */
package auth.internal;

public final class TokenDetailsMessage extends LiteMessage implements MessageMarker {
    private static final TokenDetailsMessage DEFAULT_INSTANCE;

    private TokenDetails details;
    private int count;
    private ByteData payload;

    /**
     * payload starts as ByteData.EMPTY, so a fresh message returns an empty payload rather than
     * null.
     */
    public TokenDetailsMessage() {
        this.payload = ByteData.EMPTY;
    }

    static {
        TokenDetailsMessage message = new TokenDetailsMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefault(TokenDetailsMessage.class, message);
    }

    /**
     * Unlike getDetails, which substitutes the default TokenDetails, this tells whether details
     * was actually set.
     */
    public final boolean hasDetails() {
        return details != null;
    }

    public final int getCount() {
        return count;
    }

    public final ByteData getPayload() {
        return payload;
    }

    // Answers the message runtime's requests by method code.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Same code mapping as the other messages, with three entries in the info's object array.
        switch (methodToInvoke - 1) {
            case 0: return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                TokenDetailsMessage instance = DEFAULT_INSTANCE;
                return new MessageInfo(instance, "", objects);
            case 3: return new TokenDetailsMessage();
            case 4: return new TokenDetailsBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static TokenDetailsBuilder newBuilder() {
        return (TokenDetailsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final TokenDetails getDetails() {
        TokenDetails value = details;
        return value == null ? TokenDetails.getDefaultInstance() : value;
    }

    public static TokenDetailsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TokenDetailsMessage parseFrom(ByteData data, ExtensionTable extensionRegistry) {
        // Parsing is driven by DEFAULT_INSTANCE and the given extensionRegistry, with the result
        // cast back to this type.
        return (TokenDetailsMessage)LiteMessage.parse(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void clearCount(TokenDetailsMessage message) {
        message.count = 0;
    }

    public static void setDetails(TokenDetailsMessage message, TokenDetails value) {
        message.details = value;
    }

    public static void setPayload(TokenDetailsMessage message, ByteData value) {
        message.payload = value;
    }
}
