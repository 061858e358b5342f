/*
 * Message type with one settings field; its default instance is built and registered with
 * LiteMessage when the class loads, and builders come from that instance. An unset settings field
 * reads as SettingsData's default instance, and setSettings refuses null.
 */
package auth.internal;

import java.util.Objects;

public final class SettingsMessage extends LiteMessage implements MessageMarker {
    private static final SettingsMessage DEFAULT_INSTANCE;

    private SettingsData settings;

    static {
        SettingsMessage message = new SettingsMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefault(SettingsMessage.class, message);
    }

    // Answers the message runtime's requests by method code.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted by one: 1 returns the byte 1, 3 the message info, 4 a new message, 5 a
        // new builder and 6 the default instance; 2 and any other code give null.
        switch (methodToInvoke - 1) {
            case 0: return (byte) 1;
            case 2:
                Object[] objects = {""};
                SettingsMessage instance = DEFAULT_INSTANCE;
                return new MessageInfo(instance, "", objects);
            case 3: return new SettingsMessage();
            case 4: return new SettingsMessageBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final SettingsData getSettings() {
        SettingsData value = settings;
        return value == null ? SettingsData.getDefaultInstance() : value;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setSettings(SettingsMessage message, SettingsData value) {
        Objects.requireNonNull(value);
        message.settings = value;
    }
}
