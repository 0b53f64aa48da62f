/*
 * Holds one shared EventBus, created eagerly and returned by getInstance.
 */
package com.snatik.matches.events

class EventBus private constructor() {

    companion object {
        private val instance = EventBus()

        fun getInstance() = instance
    }
}
