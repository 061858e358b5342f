/*
 * One unit code and its colour index within a theme.
 */
package pelteria

data class FSPelteRiaThemeItem(
    val colourIndex: Int = 0,
    val unitCode: String = ""
)
