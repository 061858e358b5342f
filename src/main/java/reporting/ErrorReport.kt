package reporting

/** A reported failure, with the app's code for it (5712 map page, 5750 SSL, 5751 HTTP, 5720 WebGL...). */
class ErrorReport(val code: Int, message: String) : Exception("$code: $message")
