// Stand-in for WorldEdit's BlockState, BlockType and BlockTypes.
package com.sk89q.worldedit.world.block

import com.sk89q.worldedit.function.pattern.Pattern
import com.sk89q.worldedit.math.BlockVector3
import com.sk89q.worldedit.registry.state.Property

data class BlockType(val id: String)

object BlockTypes {
    val AIR = BlockType("minecraft:air")
}

/** A block with its properties; as a pattern it puts itself everywhere. */
data class BlockState(val blockType: BlockType, val states: Map<Property, Any>) : Pattern {
    override fun applyBlock(position: BlockVector3) = this

    override fun toString() = blockType.id +
        if (states.isEmpty()) "" else states.entries.joinToString(",", "[", "]") { "${it.key.name}=${it.value}" }
}
