// Stand-in for Brigadier's argument builders, which here also serve as the nodes of the command tree.
package com.mojang.brigadier.builder

import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext

abstract class ArgumentBuilder<S, T : ArgumentBuilder<S, T>>(val name: String, val type: ArgumentType<*>?) {
    val children = mutableListOf<ArgumentBuilder<S, *>>()
    var requirement: (S) -> Boolean = { true }
    var command: ((CommandContext<S>) -> Int)? = null

    @Suppress("UNCHECKED_CAST")
    private fun self() = this as T

    fun requires(requirement: (S) -> Boolean): T = self().also { this.requirement = requirement }

    fun executes(command: (CommandContext<S>) -> Int): T = self().also { this.command = command }

    /**
     * This appends even when a child with the same name exists, and dispatch takes the first
     * match; Brigadier instead merges same-named nodes.
     */
    fun then(child: ArgumentBuilder<S, *>): T = self().also { children += child }
}

class LiteralArgumentBuilder<S>(name: String) : ArgumentBuilder<S, LiteralArgumentBuilder<S>>(name, null) {
    companion object {
        fun <S> literal(name: String) = LiteralArgumentBuilder<S>(name)
    }
}

class RequiredArgumentBuilder<S, T>(name: String, type: ArgumentType<T>) :
    ArgumentBuilder<S, RequiredArgumentBuilder<S, T>>(name, type) {
    companion object {
        fun <S, T> argument(name: String, type: ArgumentType<T>) = RequiredArgumentBuilder<S, T>(name, type)
    }
}
