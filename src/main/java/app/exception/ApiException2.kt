/*
 * Base throwable pairing a numeric error code with an optional message and cause. Instances
 * compare by value rather than by identity.
 */
package app.exception

@Suppress("EqualsOrHashCode")
open class ApiException2(
    open val errorCode: Int,
    override val message: kotlin.String? = null,
    override val cause: kotlin.Throwable? = null,
) : kotlin.Throwable() {

    override fun equals(other: Any?): kotlin.Boolean {
        // Instances are equal when their class simple names, messages, codes and cause class names
        // all match. Two different cause instances of the same class therefore count as equal.
        return other is ApiException2 && javaClass.simpleName == other.javaClass.simpleName && this.message == other.message && this.cause?.javaClass?.simpleName == other.cause?.javaClass?.simpleName && this.errorCode == other.errorCode
    }

    override fun hashCode(): kotlin.Int {
        var result: kotlin.Int = errorCode.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        // Causes are compared by class name in equals, so hash the same way
        result = 31 * result + (cause?.javaClass?.simpleName?.hashCode() ?: 0)
        return result
    }
}
