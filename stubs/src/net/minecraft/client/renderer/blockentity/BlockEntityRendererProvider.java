// Stand-in for Minecraft's BlockEntityRendererProvider: makes a renderer from the client's item and block renderers.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    record Context(ItemRenderer getItemRenderer, BlockRenderDispatcher getBlockRenderDispatcher) {
    }
}
