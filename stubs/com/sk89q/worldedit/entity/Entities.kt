// Stand-in for WorldEdit's BaseEntity (an entity to spawn, with its NBT) and Player.
package com.sk89q.worldedit.entity

import com.sk89q.jnbt.CompoundTag
import com.sk89q.worldedit.extension.platform.Actor
import com.sk89q.worldedit.world.World
import com.sk89q.worldedit.world.entity.EntityType

class BaseEntity(val type: EntityType) {
    var nbt: CompoundTag? = null

    fun setNbtData(nbtData: CompoundTag) {
        nbt = nbtData
    }
}

class Player(override val world: World) : Actor
