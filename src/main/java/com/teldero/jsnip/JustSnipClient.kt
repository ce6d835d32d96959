/*
 * Client-only Fabric entry point whose startup hook is empty, so it adds no client-side behavior.
 */
package com.teldero.jsnip

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
object JustSnipClient : ClientModInitializer {
    override fun onInitializeClient() {
    }
}
