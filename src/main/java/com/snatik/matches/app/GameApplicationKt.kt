@file:JvmName("GameApplicationKt")

package com.snatik.matches.app

import com.series.films.zona.app.Prefs
import com.snatik.matches.events.EventBus

/**
 * Read once and cached, so later reassignments are not seen; reading before onCreate throws
 * NullPointerException.
 */
val eventBus: EventBus by lazy { GameApplication.eventBus!! }

val prefs: Prefs by lazy { GameApplication.prefs!! }
