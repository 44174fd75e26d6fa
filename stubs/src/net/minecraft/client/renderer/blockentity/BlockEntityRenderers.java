// Stand-in for Minecraft's BlockEntityRenderers and the dispatcher that uses them: the renderer provider registered
// for each block entity type, and drawing a block entity with it.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRenderers {
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final int NO_OVERLAY = 0xA0000;
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    private BlockEntityRenderers() {
    }

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static boolean hasRenderer(BlockEntityType<?> type) {
        return PROVIDERS.containsKey(type);
    }

    /** Draws the block entity with a renderer from the provider registered for its type. */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        BlockEntityRendererProvider<T> provider = (BlockEntityRendererProvider<T>) PROVIDERS.get(blockEntity.getType());
        if (provider == null) {
            throw new IllegalStateException("No renderer registered for " + blockEntity.getType());
        }
        Minecraft minecraft = Minecraft.getInstance();
        BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(minecraft.getItemRenderer(), minecraft.getBlockRenderer());
        // A new renderer for every draw; the game makes one per type on resource load and reuses
        // it.
        provider.create(context).render(blockEntity, partialTick, poseStack, bufferSource, FULL_BRIGHT, NO_OVERLAY);
    }
}
