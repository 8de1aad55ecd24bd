// Stand-in for the Minecraft classes the mod meets, under their intermediary names: a command source,
// a server player, chat text, a world and blocks.
package net.minecraft

/** A world; what happens in it (chat to its players, block changes, new entities) goes to [listener]. */
class class_1937 {
    var listener: (String) -> Unit = {}
}

/** A command source: a player, or the server console when [player] is null. */
class class_2168(private val player: class_3222?) {
    fun method_44023() = player

    fun method_9207() = player ?: throw IllegalStateException("A player is required to run this command here")
}

/** A server player with an op level; keeps the chat messages it receives. */
class class_3222(private val name: String, private val opLevel: Int, private val world: class_1937) {
    val messages = mutableListOf<String>()

    fun method_5687(level: Int) = opLevel >= level

    fun method_43496(text: class_2561) {
        messages += text.string
        world.listener("message to $name: ${text.string}")
    }

    fun method_5820() = name

    fun method_37908() = world
}

/** Chat text. */
class class_2561(val string: String) {
    companion object {
        fun method_43470(string: String) = class_2561(string)

        fun method_30163(string: String) = class_2561(string)
    }
}

/** A block, known by its id. */
data class class_2248(val id: String)

/** The blocks: air alone. */
object class_2246 {
    val field_10124 = class_2248("minecraft:air")
}
