package app.logging

/** The app's logger, under the package some of the first commit's files import it from (one object: logging.AppLogger). */
typealias AppLogger = logging.AppLogger
