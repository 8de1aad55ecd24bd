// Stand-in for WorldEdit's EntityType and EntityTypes.
package com.sk89q.worldedit.world.entity

data class EntityType(val id: String) {
    override fun toString() = id
}

object EntityTypes {
    val BLOCK_DISPLAY = EntityType("minecraft:block_display")
}
