/*
 * Application subclass that creates the game engine, loads fonts and publishes prefs and the event
 * bus through companion fields. The top-level lazy properties unwrap those fields.
 */
package com.snatik.matches.app

import android.app.Application
import com.series.films.zona.app.Prefs
import com.snatik.matches.engine.Engine
import com.snatik.matches.events.EventBus
import com.snatik.matches.utils.FontLoader

class GameApplication : Application() {

    lateinit var engine: Engine

    override fun onCreate() {
        super.onCreate()
        instance = this
        engine = Engine()

        FontLoader.loadFonts(this)
        prefs = Prefs(applicationContext)
        eventBus = EventBus.getInstance()
    }

    companion object {
        private lateinit var instance: GameApplication

        var prefs: Prefs? = null
        var eventBus: EventBus? = null

        fun get() = instance
    }
}

/**
 * Reading this before onCreate runs throws, because the companion field is still null.
 */
val eventBus: EventBus by lazy { GameApplication.eventBus!! }

val prefs: Prefs by lazy { GameApplication.prefs!! }
