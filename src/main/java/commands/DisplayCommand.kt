/*
 * Registers //display <tag>, which turns the blocks of the player's WorldEdit selection into block
 * display entities that carry the tag in their Tags list, and replaces those blocks with air. All
 * changes go through one edit session, which is then remembered in the player's WorldEdit session.
 * The per-player entry in BlockDisplayer.INSTANCE.mode picks the layout. Unless that entry is
 * ADVANCED, each display spawns at its own block position. In ADVANCED mode, every display spawns
 * at the center set by CenterCommand, and its NBT translation offsets it to its block.
 */
package commands

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.sk89q.jnbt.ListTagBuilder
import com.sk89q.worldedit.WorldEdit
import com.sk89q.worldedit.fabric.FabricAdapter
import net.minecraft.class_2168
import net.minecraft.class_2246
import net.minecraft.class_2561
import net.minecraft.class_3222
import unnamed.BlockDisplayer
import utils.getSelection

object DisplayCommand {
    fun create(dispatcher: CommandDispatcher<class_2168>) {
        // The literal has no executes of its own, so only the form with a tag argument runs.
        dispatcher.register(LiteralArgumentBuilder.literal<class_2168>("/display")
            .requires { source ->
                if (source.method_44023() == null) return@requires false
                val player: class_3222 = source.method_44023()!!
                player.method_5687(4)
            }
            .then(RequiredArgumentBuilder.argument<class_2168, String>("tag", StringArgumentType.word())
            .requires { source ->
                if (source.method_44023() == null) return@requires false
                val player: class_3222 = source.method_44023()!!
                player.method_5687(4)
            }
            .executes { ctx ->
                val tag = StringArgumentType.getString(ctx, "tag")
                val player = ctx.source.method_9207()
                // A null selection stops the command with a message before anything in the world
                // has changed.
                val selection = player.getSelection() ?: run {
                    player.method_43496(class_2561.method_43470("§cPlease select region with selwand"))
                    return@executes 0
                }
                // The WorldEdit session is looked up by the player's method_5820() value; a
                // missing session sends the same message as a missing selection.
                val session = WorldEdit.getInstance().sessionManager
                    .findByName(player.method_5820()) ?: run {
                    player.method_43496(class_2561.method_43470("§cPlease select region with selwand"))
                    return@executes 0
                }
                player.method_43496(class_2561.method_43470("§dConverting blocks to block display with the command tag $tag"))
                
                val actor = FabricAdapter.adaptPlayer(player)
                // One edit session covers the whole loop, so all air replacements and spawned
                // entities are grouped and later remembered together.
                val editSession = session.createEditSession(actor)
                
                // Any mode other than ADVANCED takes this per-block branch, including the case
                // where the player has no entry at all.
                if (BlockDisplayer.INSTANCE.mode[player] != BlockDisplayer.DisplayMode.ADVANCED) for (position in selection) {
                    val block = editSession.getBlock(position)
                    @Suppress("DEPRECATION")
                    val display = com.sk89q.worldedit.entity.BaseEntity(
                        com.sk89q.worldedit.world.entity.EntityTypes.BLOCK_DISPLAY
                    )
                    // parseFromInput needs this context to turn the text "air" into a pattern for
                    // setBlock.
                    val parserContext = com.sk89q.worldedit.extension.input.ParserContext().also {
                        it.actor = actor
                        it.world = actor.world
                        it.session = session
                        it.extent = actor.world
                    }
                    
                    // The block is read before it is cleared, so the display still copies its
                    // original state; the air is written even when the block was already air.
                    editSession.setBlock(position, WorldEdit.getInstance().patternFactory.parseFromInput("air",
                        parserContext))
                    
                    // Properties mirror the block's states: each property name maps to its value
                    // string in lower case, so a value printing as NORTH is written as north.
                    val nbtData = com.sk89q.jnbt.CompoundTag(
                        mapOf(
                            "block_state" to com.sk89q.jnbt.CompoundTag(mapOf(
                                "Name" to com.sk89q.jnbt.StringTag(block.blockType.id),
                                "Properties" to com.sk89q.jnbt.CompoundTag(
                                    block.states
                                        .entries
                                        .associate { (k, v) ->
                                            k.name to
                                            com.sk89q.jnbt.StringTag(v.toString().lowercase())
                                        }
                                )
                            )),
                            "Tags" to ListTagBuilder.createWith(com.sk89q.jnbt.StringTag(tag)).build()
                        )
                    )
                    
                    display.setNbtData(nbtData)
                    
                    // Air positions get no entity; every other block gets a display at its block
                    // position with yaw and pitch 0.
                    if (block.blockType != com.sk89q.worldedit.world.block.BlockTypes.AIR) {
                        editSession.createEntity(com.sk89q.worldedit.util.Location(selection.world, position.toVector3(),
                            0f, 0f), display)
                    }
                } else {
                    // ADVANCED mode without a stored center ends here: the edit session is closed
                    // without being remembered, and no block has been changed yet.
                    val location = BlockDisplayer.INSTANCE.center[player] ?: run {
                        player.method_43496(class_2561.method_30163("§cPlease set center with //displaycenter"))
                        editSession.close()
                        return@executes 0
                    }
                    // Every display spawns at the center; its translation places it at the original block position.
                    for (position in selection) {
                        val block = editSession.getBlock(position)
                        val parserContext = com.sk89q.worldedit.extension.input.ParserContext().also {
                            it.actor = actor
                            it.world = actor.world
                            it.session = session
                            it.extent = actor.world
                        }
                        val display = com.sk89q.worldedit.entity.BaseEntity(
                            com.sk89q.worldedit.world.entity.EntityTypes.BLOCK_DISPLAY
                        )
                        // Identity rotations [0, 0, 0, 1] and unit scale leave only the
                        // translation to place each block. For example, a block at (10, 64, -3)
                        // with the center at (8.5, 60, 0) gets a translation of (1.5, 4.0, -3.0).
                        @Suppress("DEPRECATION")
                        val nbtData = com.sk89q.jnbt.CompoundTag(
                            mapOf(
                                "block_state" to com.sk89q.jnbt.CompoundTag(mapOf(
                                    "Name" to com.sk89q.jnbt.StringTag(block.blockType.id),
                                    "Properties" to com.sk89q.jnbt.CompoundTag(
                                        block.states
                                            .entries
                                            .associate { (k, v) ->
                                                k.name to com.sk89q.jnbt.StringTag(v.toString().lowercase())
                                            }
                                    )
                                )),
                                "transformation" to com.sk89q.jnbt.CompoundTag(mapOf(
                                    "left_rotation" to ListTagBuilder.createWith(
                                        com.sk89q.jnbt.FloatTag(0f),
                                        com.sk89q.jnbt.FloatTag(0f),
                                        com.sk89q.jnbt.FloatTag(0f),
                                        com.sk89q.jnbt.FloatTag(1f)
                                    ).build(),
                                    "right_rotation" to ListTagBuilder.createWith(
                                        com.sk89q.jnbt.FloatTag(0f),
                                        com.sk89q.jnbt.FloatTag(0f),
                                        com.sk89q.jnbt.FloatTag(0f),
                                        com.sk89q.jnbt.FloatTag(1f)
                                    ).build(),
                                    "scale" to ListTagBuilder.createWith(
                                        com.sk89q.jnbt.FloatTag(1f),
                                        com.sk89q.jnbt.FloatTag(1f),
                                        com.sk89q.jnbt.FloatTag(1f)
                                    ).build(),
                                    "translation" to ListTagBuilder.createWith(
                                        com.sk89q.jnbt.FloatTag(position.x.toFloat() - location.x.toFloat()),
                                        com.sk89q.jnbt.FloatTag(position.y.toFloat() - location.y.toFloat()),
                                        com.sk89q.jnbt.FloatTag(position.z.toFloat() - location.z.toFloat())
                                    ).build()
                                )),
                                "Tags" to ListTagBuilder.createWith(com.sk89q.jnbt.StringTag(tag)).build()
                            )
                        )
                        display.setNbtData(nbtData)
                        // Blocks whose adapted type equals class_2246.field_10124 are skipped
                        // before anything is changed, so they stay in place and get no display.
                        if (FabricAdapter.adapt(block.blockType) == class_2246.field_10124) continue
                        editSession.setBlock(position, WorldEdit.getInstance().patternFactory.parseFromInput("air",
                            parserContext))
                        // All displays in this branch share the center location, with yaw and
                        // pitch set to 0 by setDirection.
                        editSession.createEntity(location.setDirection(0f, 0f), display)
                    }
                }
                // Closing the edit session flushes its queued changes; remember then stores it in
                // the player's history so the whole conversion can be undone together.
                editSession.close()
                session.remember(editSession)
                return@executes 0
            })
        )
    }
}
