/*
 * Wraps a Message with a fixed Route as a Payload, reporting the message's size and writing it
 * unchanged to a MessageWriter.
 */
package app.wire

import buffer.Message
import buffer.MessageWriter

class RoutedPayload(val payload: Message, val route: Route) :
    Payload() {
    override fun byteSize(): Long {
        return payload.size().toLong()
    }

    override fun route(): Route {
        return route
    }

    override fun writeTo(writer: MessageWriter) {
        writer.write(payload)
    }
}
