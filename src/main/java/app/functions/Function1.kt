/*
 * One-argument function type; apply takes P1 and returns R.
 */
package app.functions

import base.BaseFunction

interface Function1<in P1, out R> : BaseFunction<R> {

    fun apply(p1: P1): R
}
