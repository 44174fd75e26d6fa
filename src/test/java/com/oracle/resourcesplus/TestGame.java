package com.oracle.resourcesplus;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredBlock;

import com.oracle.resourcesplus.block.FieldworksFacingBlock;

/**
 * The mod loaded as the host loads it, and a fresh integrated game on a new server level for each test.
 */
final class TestGame {
    private TestGame() {
    }

    static Level start() {
        ModLoader.load();
        // Auto-collection starts off in every test, whatever an earlier test left it at.
        ResourcesPlusSecret.setAutoCollectionEnabled(false);
        Level level = new Level(false);
        // join replaces the client level, both players and the screen, so no client state carries
        // over.
        Minecraft.getInstance().join(level);
        return level;
    }

    static void place(Level level, BlockPos pos, DeferredBlock<? extends Block> block, Direction facing) {
        level.setBlock(pos, block.get().defaultBlockState().setValue(FieldworksFacingBlock.FACING, facing), Block.UPDATE_ALL);
    }

    /** How many times one frame's draws painted the screen's background over the whole window. */
    static long backgrounds(List<String> draws) {
        // Matches fills starting at the window's top-left corner, as
        // Screen.renderTransparentBackground draws them.
        return draws.stream().filter(draw -> draw.startsWith("gradient 0,0 ")).count();
    }

    /** Ticks the server level and the client level joined to it. */
    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            Minecraft.getInstance().level.tick();
        }
    }
}
