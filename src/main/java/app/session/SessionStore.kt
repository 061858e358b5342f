package app.session

interface SessionStore {
    suspend fun fetchFlag(): Boolean
    suspend fun saveValue(value: String)
    suspend fun clearAll()
}
