/*
 * Mod entry point that publishes itself as INSTANCE, registers commands, and keeps a DisplayMode
 * and a center Location for each class_3222.
 */
package unnamed

import com.sk89q.worldedit.util.Location

import net.fabricmc.api.ModInitializer
import net.minecraft.class_3222

class BlockDisplayer : ModInitializer {
    var mode: MutableMap<class_3222, DisplayMode> = mutableMapOf()
    var center: MutableMap<class_3222, Location> = mutableMapOf()
    enum class DisplayMode{
        SIMPLE,ADVANCED
    }
    override fun onInitialize() {
        INSTANCE = this
        BlockDisplayerCommand().register()
    }
    companion object{
        /**
         * Being lateinit, reading it before onInitialize runs throws.
         */
        lateinit var INSTANCE:BlockDisplayer
            private set
    }
}
