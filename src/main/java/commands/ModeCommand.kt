/*
 * Registers //mode, which sets the caller's entry in BlockDisplayer.INSTANCE.mode to SIMPLE or
 * ADVANCED. DisplayCommand reads that entry to choose between per-block placement and
 * center-relative placement. With no argument, or with any other word, the command only prints the
 * usage line.
 */
package commands

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import net.minecraft.class_2168
import net.minecraft.class_2561
import net.minecraft.class_3222
import unnamed.BlockDisplayer

object ModeCommand {
    fun create(dispatcher: CommandDispatcher<class_2168>) {
        dispatcher.register(LiteralArgumentBuilder.literal<class_2168>("/mode")
            .requires { source ->
                if (source.method_44023() == null) return@requires false
                val player: class_3222 = source.method_44023()!!
                player.method_5687(4)
            }
            .executes { ctx ->
                val player: class_3222 = ctx.source.method_9207()
                player.method_43496(class_2561.method_43470("§cUsage: /mode <simple|advanced>"))
                return@executes 0
            }
            .then(RequiredArgumentBuilder.argument<class_2168, String>("mode", StringArgumentType.word())
                .requires { source ->
                    if (source.method_44023() == null) return@requires false
                    val player: class_3222 = source.method_44023()!!
                    player.method_5687(4)
                }
                .executes { ctx ->
                    val mode = StringArgumentType.getString(ctx, "mode")
                    val player: class_3222 = ctx.source.method_9207()
                    // Matching is exact and case-sensitive, so "Advanced" falls to the usage
                    // branch and leaves the stored mode unchanged.
                    val displayMode = when (mode) {
                        "simple" -> BlockDisplayer.DisplayMode.SIMPLE
                        "advanced" -> BlockDisplayer.DisplayMode.ADVANCED
                        else -> {
                            player.method_43496(class_2561.method_43470("§cUsage: /mode <simple|advanced>"))
                            return@executes 0
                        }
                    }
                    // Replaces any previous mode for this player; the confirmation message prints
                    // the enum name, such as ADVANCED.
                    BlockDisplayer.INSTANCE.mode[player] = displayMode
                    player.method_43496(class_2561.method_43470("§dSet display mode to $displayMode"))
                    
                    return@executes 0
                })
        )
    }
}
