// Stand-in for Fabric API's UseEntityCallback, which no registry here serves: the game asks it when a
// player right-clicks an entity.
package net.fabricmc.fabric.api.event.player

import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1297
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_3966

fun interface UseEntityCallback {
    fun interact(player: class_1657, world: class_1937, hand: class_1268, entity: class_1297, hitResult: class_3966?): class_1269

    class Event {
        private val listeners = mutableListOf<UseEntityCallback>()

        fun register(listener: UseEntityCallback) { listeners += listener }

        // The first listener that answers other than PASS decides.
        fun invoker() = UseEntityCallback { player, world, hand, entity, hitResult ->
            listeners.asSequence().map { it.interact(player, world, hand, entity, hitResult) }
                .firstOrNull { it != class_1269.field_5811 } ?: class_1269.field_5811
        }
    }

    companion object {
        val EVENT = Event()
    }
}
