// Stand-in for WorldEdit's PatternFactory: parses a single block, such as oak_stairs[facing=east].
package com.sk89q.worldedit.extension.factory

import com.sk89q.worldedit.extension.input.InputParseException
import com.sk89q.worldedit.extension.input.ParserContext
import com.sk89q.worldedit.function.pattern.Pattern
import com.sk89q.worldedit.registry.state.Property
import com.sk89q.worldedit.world.block.BlockState
import com.sk89q.worldedit.world.block.BlockType

class PatternFactory {
    private val block = Regex("""(?:minecraft:)?(\w+)(?:\[(\w+=\w+(?:,\w+=\w+)*)])?""")

    /**
     * The context is ignored, and any word is accepted as a block id and any property name;
     * WorldEdit rejects unknown blocks and properties.
     */
    fun parseFromInput(input: String, context: ParserContext): Pattern {
        val match = block.matchEntire(input) ?: throw InputParseException("Invalid block '$input'")
        val (id, states) = match.destructured
        return BlockState(
            BlockType("minecraft:$id"),
            states.split(",").filter { it.isNotEmpty() }.associate { it.split("=").let { (k, v) -> Property(k) to v } },
        )
    }
}
