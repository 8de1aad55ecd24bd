// Stand-in for Brigadier's CommandDispatcher: holds the registered command tree and runs typed input.
package com.mojang.brigadier

import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext

class CommandDispatcher<S> {
    private val root = LiteralArgumentBuilder<S>("")

    fun register(command: LiteralArgumentBuilder<S>) {
        root.then(command)
    }

    /** Walks the words of [input] from the root and runs the command of the node it ends on. */
    fun execute(input: String, source: S): Int {
        val arguments = mutableMapOf<String, Any>()
        var node: ArgumentBuilder<S, *> = root
        for (word in input.split(" ")) {
            val children = node.children.filter { it.requirement(source) }
            node = children.firstOrNull { it.type == null && it.name == word }
                ?: children.firstOrNull { child -> child.type?.parse(word)?.also { arguments[child.name] = it } != null }
                ?: throw IllegalArgumentException(
                    if (children.any { it.type != null }) "Invalid argument '$word' in: $input"
                    else "Unknown command '$word' in: $input"
                )
        }
        val command = node.command ?: throw IllegalArgumentException("Incomplete command: $input")
        return command(CommandContext(source, arguments))
    }
}
