package app.core

/** The event bus under the name the editor screen uses: EventBus, with its static publish and listen. */
typealias RxBus = EventBus
