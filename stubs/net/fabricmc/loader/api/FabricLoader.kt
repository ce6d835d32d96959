// Stand-in for Fabric Loader's FabricLoader, which no registry here serves.
package net.fabricmc.loader.api

import java.nio.file.Files
import java.nio.file.Path

object FabricLoader {
    fun getInstance() = this

    // The game folder is the working directory.
    val configDir: Path get() = Files.createDirectories(Path.of("config"))
}
