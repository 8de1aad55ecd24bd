// Stand-in for Brigadier's ArgumentType, StringArgumentType and DoubleArgumentType.
package com.mojang.brigadier.arguments

import com.mojang.brigadier.context.CommandContext

/** Parses one word, or gives null when the word does not fit. */
interface ArgumentType<T> {
    fun parse(word: String): T?
}

object StringArgumentType : ArgumentType<String> {
    override fun parse(word: String) = word
    fun word() = this
    fun getString(context: CommandContext<*>, name: String) = context.arguments[name] as String
}

object DoubleArgumentType : ArgumentType<Double> {
    override fun parse(word: String) = word.toDoubleOrNull()
    fun doubleArg() = this
    fun getDouble(context: CommandContext<*>, name: String) = context.arguments[name] as Double
}
