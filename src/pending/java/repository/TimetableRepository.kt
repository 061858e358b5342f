package repository

// Members of the first commit's TimetableRepository, set aside: its implementation (StudentFirebaseRepository)
// has no clearCache(), and its refresh() returns the due-dates flow the built interface (src/main/java) declares.
interface TimetableRepository {

    fun clearCache(): Any

    fun refresh(): Any
}
