// Stand-in for the game itself, Minecraft with Fabric Loader, which no registry here serves: it loads the
// mod from fabric.mod.json and lets one player use items on mobs, from commands read on standard input.
package net.minecraft

import com.google.gson.JsonParser
import com.mojang.authlib.GameProfile
import java.util.UUID
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.player.UseEntityCallback

object Host {
    // Vanilla mobs have their own classes; any other id is another mod's plain living mob.
    private val mobs = mapOf<String, (class_1299, class_1937) -> class_1309>(
        "minecraft:zombie" to ::class_1642, "minecraft:creeper" to ::class_1548, "minecraft:skeleton" to ::class_1613,
        "minecraft:stray" to ::class_1627, "minecraft:wither_skeleton" to ::class_1639,
    )
    val world = class_1937(false)
    val player = spawn("minecraft:player", "Steve") as class_1657

    /** Registers the tools Items leaves out, then starts the mod as Fabric Loader does; answers its name. */
    fun start(): String {
        for (path in listOf("shears", "wooden_pickaxe", "iron_pickaxe", "diamond_pickaxe")) {
            class_2378.method_10230(class_7923.field_41178, class_2960("minecraft", path), if (path == "shears") class_1820() else class_1810())
        }
        val mod = javaClass.getResourceAsStream("/fabric.mod.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
        for (side in listOf("main", "client")) {
            mod.getAsJsonObject("entrypoints").getAsJsonArray(side)?.forEach {
                // Each entrypoint is a Kotlin object: the "kotlin" adapter takes its INSTANCE.
                val instance = Class.forName(it.asJsonObject["value"].asString).getField("INSTANCE").get(null)
                if (side == "main") (instance as ModInitializer).onInitialize() else (instance as ClientModInitializer).onInitializeClient()
            }
        }
        return mod["name"].asString
    }

    /** A new entity of that type; an id seen for the first time is registered. */
    fun spawn(id: String, name: String = "Alex", world: class_1937 = this.world): class_1309 {
        val key = class_2960.method_12829(id)!!
        val type = class_7923.field_41177.method_10223(key) ?: class_2378.method_10230(class_7923.field_41177, key, class_1299())
        if (key.toString() == "minecraft:player") return class_1657(type, world, GameProfile(UUID.nameUUIDFromBytes(name.toByteArray()), name))
        return (mobs[key.toString()] ?: ::class_1309)(type, world)
    }

    fun use(entity: class_1297) = UseEntityCallback.EVENT.invoker().interact(player, entity.world, class_1268.field_5808, entity, null)

    private fun idOf(stack: class_1799) = class_7923.field_41178.method_10221(stack.method_7909())

    fun run(line: String): String = try {
        val words = line.trim().split(Regex("\\s+"))
        val hand = player.mainHand
        when (words[0]) {
            "give" -> {
                player.mainHand = class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(words[1])!!))
                "holding ${idOf(player.mainHand)}"
            }
            // As the game's /enchant does.
            "enchant" -> {
                val enchantment = class_7923.field_41176.method_10223(class_2960.method_12829(words[1])!!)!!
                val level = words.getOrNull(2)?.toInt() ?: 1
                val levels = enchantment.method_8187()..enchantment.method_8183()
                when {
                    !enchantment.method_8192(hand) -> "${idOf(hand)} can't take ${words[1]}"
                    level !in levels -> "level $level is outside $levels"
                    else -> "enchanted with ${words[1]} $level".also { hand.method_7978(enchantment, level) }
                }
            }
            "use" -> {
                world.drops.clear()
                world.sounds.clear()
                val entity = spawn(words[1], words.getOrNull(2) ?: "Alex")
                val result = if (use(entity) == class_1269.field_5812) "SUCCESS" else "PASS"
                (listOf(result) + world.drops.map { "dropped ${idOf(it.stack)} ${it.stack.nbt ?: ""}".trim() } + "health ${entity.method_6032()}" +
                    world.sounds.map { "sound ${it.id}" } + "cooling down: ${player.method_7357().method_7904(hand.method_7909())}").joinToString("\n")
            }
            "tick" -> {
                val ticks = words.getOrNull(1)?.toInt() ?: 1
                repeat(ticks) { player.method_7357().method_7903() }
                "$ticks ticks passed"
            }
            else -> "unknown command '$line'"
        }
    } catch (e: RuntimeException) {
        "can't take '$line': $e"
    }
}

fun main() {
    println("${Host.start()} started")
    generateSequence(::readLine).forEach { println(Host.run(it)) }
}
