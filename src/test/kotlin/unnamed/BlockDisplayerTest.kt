/*
 * Starts a server with one named player at a given op level, types chat lines as that player, and
 * then checks the results. It looks at BlockDisplayer.INSTANCE's per-player mode and center maps,
 * the player's last chat message, the WorldEdit world's blocks and spawned entities, and the
 * session history. The helpers flatten blocks and entities into strings, so each expectation is a
 * plain list or map. Every test builds its own server, so each has a new player object.
 */
package unnamed

import com.sk89q.worldedit.WorldEdit
import com.sk89q.worldedit.fabric.FabricAdapter
import com.sk89q.worldedit.math.BlockVector3
import net.minecraft.class_2168
import server.StandInServer
import unnamed.BlockDisplayer.DisplayMode.ADVANCED
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame
import kotlin.test.assertTrue

/** Types commands as a player on the stand-in server, which loads the mod as Fabric does. */
class BlockDisplayerTest {
    /**
     * Each line is typed in order, so setup such as /setblock and //pos1 runs before the test's
     * own commands; a line the dispatcher rejects throws here.
     */
    private fun start(name: String, opLevel: Int, vararg lines: String) = StandInServer(name, opLevel).apply { lines.forEach { type(it) } }

    /**
     * Only positions that were ever set appear here, keyed by position, with the printed block id;
     * an entry of minecraft:air therefore means the block was written as air.
     */
    private val StandInServer.blocks get() = FabricAdapter.adapt(world).blocks.mapValues { it.value.toString() }

    /**
     * One string per spawned entity, in spawn order: x, y, z, yaw, pitch, entity type, then its
     * NBT printed as SNBT.
     */
    private val StandInServer.spawned get() = FabricAdapter.adapt(world).entities.map { (at, entity) ->
        "${at.x} ${at.y} ${at.z} ${at.yaw} ${at.pitch} ${entity.type} ${entity.nbt}"
    }

    @Test
    fun `mode stores ADVANCED, and a missing or miscased word keeps the earlier mode`() {
        val server = start("Steve", 4, "//mode advanced")
        assertEquals(ADVANCED, BlockDisplayer.INSTANCE.mode[server.player])
        assertEquals("§dSet display mode to ADVANCED", server.player.messages.last())
        // The bare word gives no argument, and "Simple" differs from "simple" only in case; both
        // must print usage and leave the stored mode at ADVANCED.
        for (line in listOf("//mode", "//mode Simple")) {
            server.type(line)
            assertEquals("§cUsage: /mode <simple|advanced>", server.player.messages.last())
            assertEquals(ADVANCED, BlockDisplayer.INSTANCE.mode[server.player])
        }
    }

    @Test
    fun `displaycenter stores the unrounded center in the player's world, and nothing without coordinates`() {
        val server = start("Steve", 4, "//displaycenter")
        assertEquals("§cUsage: /displaycenter <x> <y> <z>", server.player.messages.last())
        assertTrue(BlockDisplayer.INSTANCE.center.isEmpty())
        server.type("//displaycenter 8.5 60 0")
        val center = BlockDisplayer.INSTANCE.center.getValue(server.player)
        assertEquals(listOf(8.5, 60.0, 0.0), listOf(center.x, center.y, center.z))
        // FabricAdapter caches one WorldEdit world per Minecraft world, so assertSame proves the
        // center holds the player's own world.
        assertSame(FabricAdapter.adapt(server.world), center.extent)
    }

    @Test
    fun `display with no mode puts each block's display on its own corner and clears the selection`() {
        // The selection spans x 1..3 at y 64, z 1: stairs at x 1, stone at x 2, and x 3 never set,
        // so it reads as air and gets no display.
        val server = start("Steve", 4, "/setblock 1 64 1 oak_stairs[facing=EAST,half=top]", "/setblock 2 64 1 stone",
            "//pos1 1 64 1", "//pos2 3 64 1")
        val history = WorldEdit.getInstance().sessionManager.findByName("Steve")!!.history
        val before = history.size
        server.type("//display demo")
        assertEquals(listOf(
            """1.0 64.0 1.0 0.0 0.0 minecraft:block_display {block_state:{Name:"minecraft:oak_stairs",Properties:{facing:"east",half:"top"}},Tags:["demo"]}""",
            """2.0 64.0 1.0 0.0 0.0 minecraft:block_display {block_state:{Name:"minecraft:stone",Properties:{}},Tags:["demo"]}""",
        ), server.spawned)
        // x 3 is listed too, so the whole selection is written as air, not only the blocks that
        // got a display.
        assertEquals((1..3).associate { BlockVector3(it, 64, 1) to "minecraft:air" }, server.blocks)
        // The clearing counts as exactly one entry in the session history.
        assertEquals(before + 1, history.size)
    }

    @Test
    fun `display without a complete selection changes nothing`() {
        // Nobody never picks a corner, so it has no session at all; Half sets only pos1, so
        // getSelection throws and the extension returns null.
        for (server in listOf(start("Nobody", 4), start("Half", 4, "/setblock 1 64 1 stone", "//pos1 1 64 1"))) {
            val blocks = server.blocks
            server.type("//display demo")
            assertEquals("§cPlease select region with selwand", server.player.messages.last())
            assertEquals(blocks, server.blocks)
            assertEquals(emptyList(), server.spawned)
        }
    }

    @Test
    fun `display in ADVANCED puts every display on the center, moved back by its translation`() {
        val server = start("Steve", 4, "//mode advanced", "//displaycenter 8.5 60 0", "/setblock 10 64 -3 stone",
            "//pos1 10 64 -3", "//pos2 11 64 -3", "//display demo")
        // Stone at 10 64 -3 with center 8.5 60 0 gives translation 10-8.5=1.5, 64-60=4 and
        // -3-0=-3; the display spawns on the center, so center plus translation is the block's
        // corner.
        assertEquals(listOf(
            "8.5 60.0 0.0 0.0 0.0 minecraft:block_display {block_state:{Name:\"minecraft:stone\",Properties:{}}," +
                "transformation:{left_rotation:[0.0f,0.0f,0.0f,1.0f],right_rotation:[0.0f,0.0f,0.0f,1.0f]," +
                "scale:[1.0f,1.0f,1.0f],translation:[1.5f,4.0f,-3.0f]},Tags:[\"demo\"]}",
        ), server.spawned)
        // The air block is left alone.
        assertEquals(mapOf(BlockVector3(10, 64, -3) to "minecraft:air"), server.blocks)
    }

    @Test
    fun `display in ADVANCED without a center changes nothing`() {
        // The center map is keyed by the player object, and this server's player is new, so no
        // center is found even after another test has stored one.
        val server = start("Steve", 4, "//mode advanced", "/setblock 10 64 -3 stone", "//pos1 10 64 -3", "//pos2 11 64 -3",
            "//display demo")
        assertEquals("§cPlease set center with //displaycenter", server.player.messages.last())
        // The stone is still there, so the missing center is caught before any block is cleared.
        assertEquals(mapOf(BlockVector3(10, 64, -3) to "minecraft:stone"), server.blocks)
        assertEquals(emptyList(), server.spawned)
    }

    @Test
    fun `players below op level 4 and the console are refused the commands`() {
        // Op level 3 is one short of the 4 these commands require.
        val server = start("Alex", 3)
        for (command in listOf("/display demo", "/mode", "/mode advanced", "/displaycenter", "/displaycenter 1 2 3")) {
            // type strips one slash, so "//display demo" dispatches "/display demo"; a failed
            // requirement hides the node, so execute throws IllegalArgumentException.
            assertFailsWith<IllegalArgumentException> { server.type("/$command") }
            // A source with no player stands for the console, which the requirement also turns
            // away.
            assertFailsWith<IllegalArgumentException> { server.dispatcher.execute(command, class_2168(null)) }
        }
    }
}
