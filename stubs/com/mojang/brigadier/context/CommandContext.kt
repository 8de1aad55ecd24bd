// Stand-in for Brigadier's CommandContext: the source of a command and its parsed arguments by name.
package com.mojang.brigadier.context

class CommandContext<S>(val source: S, val arguments: Map<String, Any>)
