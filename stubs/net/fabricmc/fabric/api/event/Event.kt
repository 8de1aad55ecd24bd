// Stand-in for Fabric API's Event: keeps its listeners, and its invoker calls each of them in turn.
package net.fabricmc.fabric.api.event

class Event<T>(private val invokerOf: (List<T>) -> T) {
    private val listeners = mutableListOf<T>()

    fun register(listener: T) {
        listeners += listener
    }

    fun invoker(): T = invokerOf(listeners)
}
