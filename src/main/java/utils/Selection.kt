package utils

import com.sk89q.worldedit.IncompleteRegionException
import com.sk89q.worldedit.WorldEdit
import com.sk89q.worldedit.fabric.FabricAdapter
import com.sk89q.worldedit.regions.Region
import net.minecraft.class_3222

/**
 * The player's WorldEdit selection in the world the player stands in, or null while the player has
 * no session yet or no complete selection there.
 */
fun class_3222.getSelection(): Region? {
    val session = WorldEdit.getInstance().sessionManager.findByName(method_5820()) ?: return null
    return try {
        session.getSelection(FabricAdapter.adapt(method_37908()))
    } catch (e: IncompleteRegionException) {
        null
    }
}
