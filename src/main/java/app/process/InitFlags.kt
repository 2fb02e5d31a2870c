/*
 * Shared flag that stays true until ProcessManager finishes boot initialization.
 */
@file:JvmName("InitFlags")

package app.process

import java.util.concurrent.atomic.AtomicBoolean

val implNeedInitFlag: AtomicBoolean = AtomicBoolean(true)
