// Stand-in for WorldEdit's Extent: somewhere blocks can be read and set and entities spawned.
package com.sk89q.worldedit.extent

import com.sk89q.worldedit.entity.BaseEntity
import com.sk89q.worldedit.function.pattern.Pattern
import com.sk89q.worldedit.math.BlockVector3
import com.sk89q.worldedit.util.Location
import com.sk89q.worldedit.world.block.BlockState

interface Extent {
    fun getBlock(position: BlockVector3): BlockState

    fun setBlock(position: BlockVector3, pattern: Pattern): Boolean

    fun createEntity(location: Location, entity: BaseEntity)
}
