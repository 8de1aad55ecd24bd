// Stand-in for WorldEdit's World: the blocks and entities of one Minecraft world, which hears of each change.
package com.sk89q.worldedit.world

import com.sk89q.worldedit.entity.BaseEntity
import com.sk89q.worldedit.extent.Extent
import com.sk89q.worldedit.function.pattern.Pattern
import com.sk89q.worldedit.math.BlockVector3
import com.sk89q.worldedit.util.Location
import com.sk89q.worldedit.world.block.BlockState
import com.sk89q.worldedit.world.block.BlockTypes
import net.minecraft.class_1937

class World(private val world: class_1937) : Extent {
    val blocks = mutableMapOf<BlockVector3, BlockState>()
    val entities = mutableListOf<Pair<Location, BaseEntity>>()

    /**
     * A position that was never set reads as air rather than as any world content.
     */
    override fun getBlock(position: BlockVector3) = blocks[position] ?: BlockState(BlockTypes.AIR, emptyMap())

    override fun setBlock(position: BlockVector3, pattern: Pattern): Boolean {
        val block = pattern.applyBlock(position)
        blocks[position] = block
        world.listener("block ${position.x} ${position.y} ${position.z} set to $block")
        return true
    }

    override fun createEntity(location: Location, entity: BaseEntity) {
        entities += location to entity
        world.listener("${entity.type} spawned at ${location.x} ${location.y} ${location.z}, " +
            "yaw ${location.yaw}, pitch ${location.pitch}: ${entity.nbt}")
    }
}
