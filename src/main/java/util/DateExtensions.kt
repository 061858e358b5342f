package util

import java.util.Date

/** The date as seconds since the epoch (as posts' `published` field holds it). */
fun Date.toEpochSeconds(): Long = time / 1000
