package splash

/** The work launched once the splash's session is signed out: none beyond its exception handler. */
internal suspend fun NoOpCoroutine() = Unit
