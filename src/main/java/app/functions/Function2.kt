/*
 * Two-argument function type; apply takes P1 and P2, returns R.
 */
package app.functions

import base.BaseFunction

interface Function2<in P1, in P2, out R> : BaseFunction<R> {

    fun apply(p1: P1, p2: P2): R
}
