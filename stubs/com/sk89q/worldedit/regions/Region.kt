// Stand-in for WorldEdit's Region: the cuboid between two corners, which iterates every block inside.
package com.sk89q.worldedit.regions

import com.sk89q.worldedit.math.BlockVector3
import com.sk89q.worldedit.world.World

class Region(val world: World, private val pos1: BlockVector3, private val pos2: BlockVector3) : Iterable<BlockVector3> {
    private fun span(axis: (BlockVector3) -> Int) = minOf(axis(pos1), axis(pos2))..maxOf(axis(pos1), axis(pos2))

    override fun iterator() = span { it.y }.flatMap { y ->
        span { it.z }.flatMap { z -> span { it.x }.map { x -> BlockVector3(x, y, z) } }
    }.iterator()
}
