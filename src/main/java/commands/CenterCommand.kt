/*
 * Registers a Brigadier command, typed as //displaycenter because its literal already starts with
 * a slash, that stores a per-player center Location in BlockDisplayer.INSTANCE.center. The literal
 * alone only prints a usage line; three nested double arguments x, y and z lead to the executor,
 * which records the point in the player's current world. DisplayCommand reads this entry when the
 * player's mode is ADVANCED.
 */
package commands

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.DoubleArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.sk89q.worldedit.fabric.FabricAdapter
import com.sk89q.worldedit.util.Location
import net.minecraft.class_2168
import net.minecraft.class_2561
import net.minecraft.class_3222
import unnamed.BlockDisplayer

object CenterCommand {
    fun create(dispatcher: CommandDispatcher<class_2168>) {
        dispatcher.register(LiteralArgumentBuilder.literal<class_2168>("/displaycenter")
            .requires { source ->
                if (source.method_44023() == null) return@requires false
                val player: class_3222 = source.method_44023()!!
                player.method_5687(4)
            }
            .executes { ctx ->
                val player: class_3222 = ctx.source.method_9207()
                // Reached when no coordinates are given; like the other branch, it returns 0.
                player.method_43496(class_2561.method_43470("§cUsage: /displaycenter <x> <y> <z>"))
                return@executes 0
            }
            .then(RequiredArgumentBuilder.argument<class_2168, Double>("x", DoubleArgumentType.doubleArg())
                .then(RequiredArgumentBuilder.argument<class_2168, Double>("y", DoubleArgumentType.doubleArg())
                    .then(RequiredArgumentBuilder.argument<class_2168, Double>("z", DoubleArgumentType.doubleArg())
                        .executes { ctx ->
                            val x = DoubleArgumentType.getDouble(ctx, "x")
                            val y = DoubleArgumentType.getDouble(ctx, "y")
                            val z = DoubleArgumentType.getDouble(ctx, "z")
                            val player: class_3222 = ctx.source.method_9207()
                            // Overwrites any earlier center for this player, and keeps the
                            // coordinates as typed: for example, 8.5 60 0 is stored as 8.5, 60.0,
                            // 0.0 and is not snapped to a block.
                            BlockDisplayer.INSTANCE.center[player] = Location(FabricAdapter.adapt(player.method_37908()), x, y, z)
                            player.method_43496(class_2561.method_43470("§dSet center to $x, $y, $z"))
                            return@executes 0
                        }
                    )
                )
            )
        )
    }
}
