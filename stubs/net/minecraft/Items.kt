// Stand-in for Minecraft's items, stacks, enchantments, NBT and cooldowns (intermediary names, see
// shared/minecraft-names.md).
package net.minecraft

import java.util.UUID

open class class_1792 { // Item
    fun method_7854() = class_1799(this)
}

class class_1810 : class_1792() // PickaxeItem

class class_1820 : class_1792() // ShearsItem

/** Items: each is registered under its id. */
object class_1802 {
    val field_8162 = register("air")
    val field_8606 = register("bone")
    val field_8281 = register("obsidian")
    val field_8575 = register("player_head")
    val field_8470 = register("zombie_head")
    val field_8681 = register("creeper_head")
    val field_8791 = register("wither_skeleton_skull")
    val field_8398 = register("skeleton_skull")
    val field_8712 = register("dragon_head")

    private fun register(path: String) =
        class_2378.method_10230(class_7923.field_41178, class_2960("minecraft", path), class_1792())
}

class class_1799(private val item: class_1792) { // ItemStack
    var nbt: class_2487? = null
        private set
    val enchantments = mutableMapOf<class_1887, Int>()

    fun method_7909() = item

    fun method_7948() = nbt ?: class_2487().also { nbt = it }

    fun method_7978(enchantment: class_1887, level: Int) { enchantments[enchantment] = level }
}

abstract class class_1887(rarity: class_1888, target: class_1886, slots: Array<class_1304>) { // Enchantment
    enum class class_1888 { field_9090 }

    /**
     * Abstract here; Minecraft's Enchantment gives defaults, accepting items by its target with
     * levels 1..1, and the constructor here ignores rarity, target and slots.
     */
    abstract fun method_8192(stack: class_1799): Boolean

    abstract fun method_8183(): Int

    abstract fun method_8187(): Int
}

enum class class_1886 { field_9082 } // EnchantmentTarget

enum class class_1304 // EquipmentSlot

object class_1890 { // EnchantmentHelper
    fun method_8225(enchantment: class_1887, stack: class_1799) = stack.enchantments[enchantment] ?: 0
}

interface class_2520 // NbtElement

/** NbtCompound: prints what it holds, strings quoted. */
class class_2487 : class_2520 {
    private val entries = linkedMapOf<String, Any>()

    /**
     * Keeps the UUID object and prints it as text; Minecraft's putUuid stores an int array.
     */
    fun method_25927(key: String, value: UUID) { entries[key] = value }

    fun method_10582(key: String, value: String) { entries[key] = "\"$value\"" }

    fun method_10566(key: String, value: class_2520) { entries[key] = value }

    override fun toString() = entries.entries.joinToString(",", "{", "}") { "${it.key}:${it.value}" }
}

/** ItemCooldownManager: ticks left per item, counted down by the game's update(). */
class class_1796 {
    private val ticksLeft = mutableMapOf<class_1792, Int>()

    fun method_7904(item: class_1792) = (ticksLeft[item] ?: 0) > 0

    fun method_7906(item: class_1792, ticks: Int) { ticksLeft[item] = ticks }

    fun method_7903() { ticksLeft.replaceAll { _, ticks -> ticks - 1 } }
}
