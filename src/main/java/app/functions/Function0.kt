/*
 * Zero-argument function type; invoke returns a covariant result R.
 */
package app.functions

import base.BaseFunction

interface Function0<out R> : BaseFunction<R> {

    fun invoke(): R
}
