// Stand-in for Minecraft's entities, world, sounds and interaction types (intermediary names, see
// shared/minecraft-names.md).
package net.minecraft

import com.mojang.authlib.GameProfile
import java.util.UUID

class class_1299 // EntityType

open class class_1297(private val type: class_1299, val world: class_1937) { // Entity, at the origin
    private val uuid = UUID.randomUUID()

    fun method_5864() = type

    open fun method_5667(): UUID = uuid

    fun method_23317() = 0.0

    fun method_23318() = 0.0

    fun method_23321() = 0.0

    fun method_48923() = class_8109()

    fun method_5775(stack: class_1799) = class_1542(stack).also { world.drops += it }

    open fun method_5643(source: class_1282, amount: Float) = false
}

open class class_1309(type: class_1299, world: class_1937) : class_1297(type, world) { // LivingEntity
    private var health = 20f

    fun method_6032() = health

    /**
     * Always true and takes the raw amount here; Minecraft's LivingEntity.damage can refuse, as
     * for a dead or invulnerable entity, and lowers the amount by armor.
     */
    override fun method_5643(source: class_1282, amount: Float): Boolean {
        health = maxOf(0f, health - amount)
        return true
    }
}

class class_1642(type: class_1299, world: class_1937) : class_1309(type, world) // ZombieEntity

class class_1548(type: class_1299, world: class_1937) : class_1309(type, world) // CreeperEntity

class class_1613(type: class_1299, world: class_1937) : class_1309(type, world) // SkeletonEntity

class class_1627(type: class_1299, world: class_1937) : class_1309(type, world) // StrayEntity

class class_1639(type: class_1299, world: class_1937) : class_1309(type, world) // WitherSkeletonEntity

/** PlayerEntity, with one hand. */
class class_1657(type: class_1299, world: class_1937, private val profile: GameProfile) : class_1309(type, world) {
    var mainHand = class_1799(class_1802.field_8162)
    private val cooldowns = class_1796()

    /**
     * Ignores the hand, unlike Minecraft, where the off hand gives the off-hand stack.
     */
    fun method_5998(hand: class_1268) = mainHand

    fun method_7357() = cooldowns

    fun method_7334() = profile

    override fun method_5667() = profile.id
}

class class_1542(val stack: class_1799) // ItemEntity

class class_8109 { // DamageSources
    fun method_48802(player: class_1657) = class_1282(player)
}

class class_1282(val attacker: class_1297) // DamageSource

/** World: keeps what drops and the sounds played in it. */
class class_1937(val field_9236: Boolean) {
    val drops = mutableListOf<class_1542>()
    val sounds = mutableListOf<class_3414>()

    fun method_43128(player: class_1657?, x: Double, y: Double, z: Double, sound: class_3414, category: class_3419, volume: Float, pitch: Float) {
        sounds += sound
    }
}

class class_3414(val id: class_2960) // SoundEvent

object class_3417 { // SoundEvents
    val field_15075 = class_3414(class_2960("minecraft", "entity.item.break"))
}

enum class class_3419 { field_15248 } // SoundCategory

enum class class_1269 { field_5812, field_5811 } // ActionResult

enum class class_1268 { field_5808 } // Hand

class class_3966 // EntityHitResult
