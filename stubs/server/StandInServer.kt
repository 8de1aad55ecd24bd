// Stand-in for the Minecraft server and the Fabric loader: loads the mod named in fabric.mod.json, fires
// its command registration, and lets one player in one world type commands, /setblock, //pos1 and //pos2.
package server

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.DoubleArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.builder.LiteralArgumentBuilder.Companion.literal
import com.mojang.brigadier.builder.RequiredArgumentBuilder.Companion.argument
import com.mojang.brigadier.context.CommandContext
import com.sk89q.worldedit.WorldEdit
import com.sk89q.worldedit.extension.input.ParserContext
import com.sk89q.worldedit.fabric.FabricAdapter
import com.sk89q.worldedit.math.BlockVector3
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.class_1937
import net.minecraft.class_2168
import net.minecraft.class_3222
import kotlin.math.floor

class StandInServer(name: String, opLevel: Int) {
    val world = class_1937()
    val player = class_3222(name, opLevel, world)
    val dispatcher = CommandDispatcher<class_2168>()

    init {
        val modJson = javaClass.getResource("/fabric.mod.json")!!.readText()
        val entrypoint = Regex(""""main"\s*:\s*\[\s*"([^"]+)"""").find(modJson)!!.groupValues[1]
        (Class.forName(entrypoint).getDeclaredConstructor().newInstance() as ModInitializer).onInitialize()
        // Registry access and environment are passed as null, where Fabric always supplies both.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null)

        val block = argument<class_2168, String>("block", StringArgumentType.word()).executes { ctx ->
            val pattern = WorldEdit.getInstance().patternFactory.parseFromInput(StringArgumentType.getString(ctx, "block"), ParserContext())
            FabricAdapter.adapt(world).setBlock(position(ctx), pattern)
            1
        }
        // This /setblock has no requirement, so any op level can run it, while Minecraft's needs
        // level 2. It also accepts fractional coordinates and floors them, where Minecraft accepts
        // only whole numbers. The block is parsed by WorldEdit's factory.
        dispatcher.register(literal<class_2168>("setblock").then(xyz(coordinate("z").then(block))))
        for (corner in listOf("/pos1", "/pos2")) {
            dispatcher.register(literal<class_2168>(corner).then(xyz(coordinate("z").executes { ctx ->
                val session = WorldEdit.getInstance().sessionManager.getOrCreate(name)
                session.world = FabricAdapter.adapt(world)
                if (corner == "/pos1") session.pos1 = position(ctx) else session.pos2 = position(ctx)
                1
            })))
        }
    }

    private fun coordinate(axis: String) = argument<class_2168, Double>(axis, DoubleArgumentType.doubleArg())

    private fun xyz(z: ArgumentBuilder<class_2168, *>) = coordinate("x").then(coordinate("y").then(z))

    private fun position(ctx: CommandContext<class_2168>) =
        listOf("x", "y", "z").map { floor(DoubleArgumentType.getDouble(ctx, it)).toInt() }.let { (x, y, z) -> BlockVector3(x, y, z) }

    /** Runs a chat line as typed in game: "//display tag" dispatches "/display tag". */
    fun type(line: String) = dispatcher.execute(line.removePrefix("/"), class_2168(player))
}

/** Arguments: the player's name and op level (Steve and 4 when not given); commands come on standard input. */
fun main(args: Array<String>) {
    val server = StandInServer(args.getOrElse(0) { "Steve" }, args.getOrNull(1)?.toInt() ?: 4)
    server.world.listener = ::println
    generateSequence(::readlnOrNull).forEach { line ->
        println("> $line")
        try {
            server.type(line)
        } catch (e: Exception) {
            println("error: ${e.message}")
        }
    }
}
