package app.config2

/** A unit colour theme: the palette [name] and each unit code's colour index in it. */
data class IndexTable(val name: String, val indexByKey: Map<String, Int>)
