// Stand-in for WorldEdit's FabricAdapter: turns Minecraft worlds, players and blocks into WorldEdit's and back.
package com.sk89q.worldedit.fabric

import com.sk89q.worldedit.entity.Player
import com.sk89q.worldedit.world.World
import com.sk89q.worldedit.world.block.BlockType
import net.minecraft.class_1937
import net.minecraft.class_2248
import net.minecraft.class_3222

object FabricAdapter {
    private val worlds = mutableMapOf<class_1937, World>()

    fun adapt(world: class_1937) = worlds.getOrPut(world) { World(world) }

    fun adaptPlayer(player: class_3222) = Player(adapt(player.method_37908()))

    fun adapt(blockType: BlockType) = class_2248(blockType.id)
}
