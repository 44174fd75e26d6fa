/*
 * Draws the stack a conveyor belt block entity carries as a flat item moving across the block
 * along the belt's facing. Interpolated progress is eased, then mapped to an offset from the block
 * centre. The item is turned to the belt's direction, laid flat and shrunk before rendering. An
 * empty carried stack draws nothing.
 */
package com.oracle.resourcesplus.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.oracle.resourcesplus.block.FieldworksFacingBlock;
import com.oracle.resourcesplus.blockentity.ConveyorBeltBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ConveyorBeltRenderer implements BlockEntityRenderer<ConveyorBeltBlockEntity> {
    private final ItemRenderer itemRenderer;

    public ConveyorBeltRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(ConveyorBeltBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemStack stack = blockEntity.getCarriedStack();
        if (stack.isEmpty()) {
            return;
        }

        BlockState state = blockEntity.getBlockState();
        Direction facing = state.getValue(FieldworksFacingBlock.FACING);
        // Progress is interpolated with partialTick so motion stays smooth between game ticks.
        float progress = blockEntity.getRenderProgress(partialTick);
        // Smoothstep 3p² − 2p³ makes the item start and stop gently. p = 0.5 stays 0.5, while p =
        // 0.25 becomes 0.15625.
        float smoothProgress = progress * progress * (3.0F - (2.0F * progress));
        // Maps eased progress onto an offset from −0.46 to 0.46 block. For example, 0.15625 gives
        // −0.46 + 0.15625 × 0.92 = −0.31625.
        float travel = Mth.lerp(smoothProgress, -0.46F, 0.46F);

        poseStack.pushPose();
        // Only the facing axis moves, since the other horizontal step is 0. For north (stepZ −1),
        // z runs from 0.96 to 0.04 at a fixed height of 0.44.
        poseStack.translate(0.5D + facing.getStepX() * travel, 0.44D, 0.5D + facing.getStepZ() * travel);
        poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        // The 90° turn about X lays the item flat on the belt. Scaling by 0.42 then fits it inside
        // the block.
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
        poseStack.scale(0.42F, 0.42F, 0.42F);
        this.itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, bufferSource, blockEntity.getLevel(), 0);
        poseStack.popPose();
    }
}
