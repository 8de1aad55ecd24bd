/*
 * Hooks command registration so that each time the callback fires, the display, mode and center
 * commands are added to the given dispatcher.
 */
package unnamed

import commands.CenterCommand
import commands.DisplayCommand
import commands.ModeCommand

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback

class BlockDisplayerCommand {
    fun register(){
        CommandRegistrationCallback.EVENT.register { dispatcher, registryAccess, environment ->
            DisplayCommand.create(dispatcher)
            ModeCommand.create(dispatcher)
            CenterCommand.create(dispatcher)
        }
    }
}
