/*
 * Lists the service blocks, each paired with its string code.
 */
package app.user

enum class ServiceBlock(val code: String) {
    SUSPEND_SERVICES("SUS_SRVC"),
    REVOKE_SERVICES("RVK_SRVC"),
    RESULT_BLOCK("RESULT_BLK"),
    TRANSCRIPT_BLOCK("TRANS_BLK"),
    GRADUATION_BLOCK("GRAD_BLK")
}
