/*
 * Resolves a unit code to an RGB color from the current user's theme palette, or else to one
 * default color.
 */
package app.color

import app.config2.IndexResolver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.auth.user.FirebaseUserDocumentData

class UnitColorProvider(
    private val unitSubject: BehaviorSubject<FirebaseUserDocumentData>
) : IndexResolver {

    private val palettes = mapOf(
        "Rainbow" to listOf(0x45A1F6, 0x5A9F85, 0x8C76E3, 0xECAD62, 0xF47B93),
    )
    private val defaultColor = 0x191A22

    override fun resolveIndex(unitCode: String): Int {
        // A missing user, theme, key or palette, or an out-of-range index, yields defaultColor;
        // for example, index 5 of Rainbow's five entries falls back.
        return unitSubject.value?.pelteRiaTheme?.let { theme ->
            theme.indexByKey[unitCode]?.let { index ->
                palettes[theme.name]?.getOrNull(index)
            } ?: defaultColor
        } ?: defaultColor
    }
}
