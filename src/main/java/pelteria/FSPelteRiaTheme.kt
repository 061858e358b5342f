package pelteria

import app.config2.IndexTable
import app.event.BaseDto
import oa.c_2

data class FSPelteRiaTheme(
    val name: String = "",
    val units: List<FSPelteRiaThemeItem> = emptyList(),

    @c_2
    override val documentId: String = "",
) : BaseDto<IndexTable>(documentId) {

    override fun toDomain() =
        IndexTable(name, units.map { it.unitCode to it.colourIndex }.toMap())
}
