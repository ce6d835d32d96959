package com.teldero.jsnip

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Random
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.player.UseEntityCallback
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1269
import net.minecraft.class_1304
import net.minecraft.class_1309
import net.minecraft.class_1548
import net.minecraft.class_1613
import net.minecraft.class_1627
import net.minecraft.class_1639
import net.minecraft.class_1642
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1810
import net.minecraft.class_1820
import net.minecraft.class_1886
import net.minecraft.class_1887
import net.minecraft.class_1890
import net.minecraft.class_2378
import net.minecraft.class_2487
import net.minecraft.class_2960
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_7923

/**
 * Holds the beheading config, the enchantment and the entity-use callback; all gameplay logic runs
 * from onInitialize.
 */
object JustSnip : ModInitializer {
    private val random = Random()
    private val configFile = File(FabricLoader.getInstance().configDir.toFile(), "just-snip-beheading.json")
    /**
     * Maps entity ids to item ids, both "namespace:path" strings. If loading fails, it stays empty
     * and heads come from the fallback rules.
     */
    private val beheadingConfig = mutableMapOf<String, String>()
    
    // Register our custom enchantment
    val BEHEADING_ENCHANTMENT = object : class_1887(class_1887.class_1888.field_9090, class_1886.field_9082, arrayOf<class_1304>()) {
        // Only stacks whose item is a class_1820 qualify, the same item check the beheading branch
        // uses.
        override fun method_8192(stack: class_1799): Boolean = stack.method_7909() is class_1820

        // Both overrides return 1. The callback only tests level > 0, so the level never scales
        // the effect.
        override fun method_8183(): Int = 1

        override fun method_8187(): Int = 1
    }

    override fun onInitialize() {
        // Load the configuration
        loadConfig()
        
        // Register the enchantment
        class_2378.method_10230(class_7923.field_41176, class_2960("just-snip", "beheading"), BEHEADING_ENCHANTMENT)

        // Register the use entity callback
        UseEntityCallback.EVENT.register { player, world, hand, entity, hitResult ->
            val heldItem = player.method_5998(hand)

            // Handle the tool used on skeleton-type mobs
            if (heldItem.method_7909() is class_1810) {
                if (entity is class_1613 || entity is class_1627 || entity is class_1639) {
                    // Check if the held item is on cooldown
                    if (!player.method_7357().method_7904(heldItem.method_7909())) {
                        // Effects run only when field_9236 is false, but the same result is
                        // returned either way, so both sides report the interaction as handled.
                        if (!world.field_9236) {
                            // Drop 2 items
                            repeat(2) {
                                entity.method_5775(class_1802.field_8606.method_7854())
                            }
                            
                            // Deal 8 damage to the entity
                            entity.method_5643(player.method_48923().method_48802(player), 8.0f)
                            
                            // Add the held item to cooldown
                            player.method_7357().method_7906(heldItem.method_7909(), 10)
                        }
                        // Returning here skips the beheading branch. If the item is on cooldown,
                        // control falls through to the checks below.
                        return@register class_1269.field_5812
                    }
                }
            }

            // Handle beheading enchanted item
            if (heldItem.method_7909() is class_1820) {
                // This is 0 when the stack lacks the enchantment, which skips the branch.
                val level = class_1890.method_8225(BEHEADING_ENCHANTMENT, heldItem)
                if (level > 0) {
                    // Check if the held item is on cooldown
                    if (!player.method_7357().method_7904(heldItem.method_7909())) {
                        if (!world.field_9236 && entity is class_1309) {
                            // 30% chance to drop a head, otherwise add to cooldown
                            if (random.nextDouble() < 0.3) {
                                // Deal enough damage to kill the entity; one that survives it keeps its head
                                entity.method_5643(player.method_48923().method_48802(player), entity.method_6032() + 1.0f)
                                if (entity.method_6032() > 0f) return@register class_1269.field_5812
                                val head = getHeadForEntity(entity)
                                if (head != null) {
                                    entity.method_5775(head)
                                } else {
                                    entity.method_5775(class_1802.field_8281.method_7854())
                                }
                            } else {
                                // Failure sound
                                world.method_43128(
                                    null,
                                    player.method_23317(),
                                    player.method_23318(),
                                    player.method_23321(),
                                    class_3417.field_15075,
                                    class_3419.field_15248,
                                    1.0f,
                                    1.0f
                                )
                                
                                // Add the held item to cooldown for 20 seconds (400 ticks)
                                player.method_7357().method_7906(heldItem.method_7909(), 400)
                            }
                        }
                        return@register class_1269.field_5812
                    }
                }
            }

            // Any case not handled above returns field_5811.
            class_1269.field_5811
        }
    }

    private fun loadConfig() {
        // The defaults are written only when the file is missing, so user edits are never
        // overwritten.
        if (!configFile.exists()) {
            createDefaultConfig()
        }

        try {
            // A parse error or a non-object root is only logged. Entries copied before the failure
            // stay in the map.
            FileReader(configFile).use { reader ->
                val json = JsonParser.parseReader(reader).asJsonObject
                if (json.has("beheading_drops")) {
                    val drops = json.getAsJsonObject("beheading_drops")
                    // Each value must be a JSON string. asString throws on other types, which
                    // aborts the remaining entries.
                    drops.entrySet().forEach { (entityId, itemId) ->
                        beheadingConfig[entityId] = itemId.asString
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createDefaultConfig() {
        val defaultConfig = JsonObject().apply {
            val dropsObject = JsonObject().apply {
                // Default mappings for known entities
                addProperty("minecraft:skeleton", "minecraft:skeleton_skull")
                addProperty("minecraft:stray", "minecraft:skeleton_skull")
                addProperty("minecraft:wither_skeleton", "minecraft:wither_skeleton_skull")
                addProperty("minecraft:zombie", "minecraft:zombie_head")
                addProperty("minecraft:creeper", "minecraft:creeper_head")
                addProperty("minecraft:ender_dragon", "minecraft:dragon_head")
            }
            add("beheading_drops", dropsObject)
        }

        try {
            FileWriter(configFile).use { writer ->
                GsonBuilder().setPrettyPrinting().create().toJson(defaultConfig, writer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lookup order is config mapping, then player head, then the fixed types, then a guess from
     * the id path. A null result makes the caller drop field_8281.
     */
    private fun getHeadForEntity(entity: class_1309): class_1799? {
        // Get entity ID
        val entityId = class_7923.field_41177.method_10221(entity.method_5864())?.toString()
            
        // Check if we have a specific head configured
        if (entityId != null && beheadingConfig.containsKey(entityId)) {
            val itemId = beheadingConfig[entityId]
            if (itemId != null) {
                // A malformed id gives null here and falls through to the defaults.
                val identifier = class_2960.method_12829(itemId)
                if (identifier != null) {
                    val item = class_7923.field_41178.method_10223(identifier)
                    // An entry that resolves to field_8162 is treated as unusable and falls
                    // through.
                    if (item != class_1802.field_8162) {
                        val headStack = class_1799(item)
                        
                        // If it's a player, set the skull owner
                        if (entity is class_1657) {
                            // Owner data is added to any configured item, not only to head items.
                            setPlayerHeadNbt(headStack, entity)
                        }
                        
                        return headStack
                    }
                }
            }
        }

        // Special handling for player entities if not configured
        if (entity is class_1657) {
            val headStack = class_1799(class_1802.field_8575)
            setPlayerHeadNbt(headStack, entity)
            return headStack
        }
        
        // Default handling for vanilla mobs if not configured
        return when (entity) {
            is class_1642 -> class_1799(class_1802.field_8470)
            is class_1548 -> class_1799(class_1802.field_8681)
            is class_1639 -> class_1799(class_1802.field_8791)
            is class_1613, is class_1627 -> class_1799(class_1802.field_8398)
            else -> {
                // For modded entities, try to guess based on common naming patterns
                tryGetModdedHead(entity)
            }
        }
    }

    /**
     * Adds a "SkullOwner" compound with Id and Name. On error the stack is left as it was.
     */
    private fun setPlayerHeadNbt(stack: class_1799, player: class_1657) {
        try {
            val nbt = stack.method_7948()
            val skullOwner = class_2487()
            skullOwner.method_25927("Id", player.method_5667())
            skullOwner.method_10582("Name", player.method_7334().name)
            nbt.method_10566("SkullOwner", skullOwner)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun tryGetModdedHead(entity: class_1309): class_1799? {
        // Try to identify common modded entity patterns from the entity type path
        val path = class_7923.field_41177.method_10221(entity.method_5864())?.method_12832() ?: return null
        
        // Order matters. The wither test must come before the plain "skeleton" test, or a path
        // like "wither_skeleton" would hit that test first. Matching is by substring, so
        // "zombie_horse" also gets field_8470.
        return when {
            // Dragons
            path.contains("ender_dragon") -> class_1799(class_1802.field_8712)
            
            // Zombie variants
            path.contains("zombie") -> class_1799(class_1802.field_8470)
            
            // Creeper variants
            path.contains("creeper") -> class_1799(class_1802.field_8681)
            
            // Skeleton variants
            path.contains("skeleton") && path.contains("wither") -> 
                class_1799(class_1802.field_8791)
            path.contains("skeleton") -> class_1799(class_1802.field_8398)
            
            else -> null // No matching head for unknown modded entities
        }
    }
}
