/*
 * Turns a stored events document into a UriLink holding the class and exam event URIs, with
 * updatedAt multiplied by 1000.
 */
package app.event

import java.net.URI
import com.google.firebase.firestore.DocumentId
import model.UriLink

class EventsDto(
    val classEvents: String = "",
    val examEvents: String = "",
    val updatedAt: Long = 0,
    @field:DocumentId
    override val documentId: String = "",
) : BaseDto<UriLink>(documentId) {
    override fun toDomain(): UriLink {
        val uri = URI.create(this.classEvents)
        val examUri = URI.create(this.examEvents)
        val updatedAtMs = this.updatedAt * 1000
        return UriLink(leftUri = uri, rightUri = examUri, delayMillis = updatedAtMs)
    }
}
