package app.config2

/** Resolves a unit's accent colour (the user's unit colour theme, see app.color.UnitColorProvider). */
interface IndexResolver {
    fun resolveIndex(unitCode: String): Int
}
