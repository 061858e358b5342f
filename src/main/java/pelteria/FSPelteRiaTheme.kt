/*
 * Maps a stored theme document to an IndexTable keyed by unit code.
 */
package pelteria

import app.config2.IndexTable
import app.event.BaseDto
import com.google.firebase.firestore.DocumentId

data class FSPelteRiaTheme(
    val name: String = "",
    val units: List<FSPelteRiaThemeItem> = emptyList(),

    @field:DocumentId
    override val documentId: String = "",
) : BaseDto<IndexTable>(documentId) {

    /**
     * A repeated unit code keeps its last colour index.
     */
    override fun toDomain() =
        IndexTable(name, units.map { it.unitCode to it.colourIndex }.toMap())
}
