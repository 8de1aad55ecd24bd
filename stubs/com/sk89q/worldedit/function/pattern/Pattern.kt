// Stand-in for WorldEdit's Pattern: gives the block to put at a position.
package com.sk89q.worldedit.function.pattern

import com.sk89q.worldedit.math.BlockVector3
import com.sk89q.worldedit.world.block.BlockState

interface Pattern {
    fun applyBlock(position: BlockVector3): BlockState
}
