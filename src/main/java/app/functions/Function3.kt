/*
 * Three-argument function type; apply takes P1 to P3, returns R.
 */
package app.functions

import base.BaseFunction

interface Function3<in P1, in P2, in P3, out R> : BaseFunction<R> {

    fun apply(p1: P1, p2: P2, p3: P3): R
}
