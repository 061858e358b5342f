/*
 * Holds one static MessageData shared by all callers, which clearCache empties.
 */
package auth.internal;

import collection.MessageData;

public final class ResultCache {
    public static final MessageData cache = new MessageData();

    public static void clearCache() {
        cache.clear();
    }
}
