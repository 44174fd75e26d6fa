/*
 * Draws a drill shaft and spinning auger below a mining drill block, assembled from scaled vanilla
 * block models. The parts reach downward with the block entity's rendered depth and spin only
 * while the ACTIVE property is true. Their textures are picked from the head tier. Two helpers
 * place each part: they push a pose, move to a centre and base height, optionally spin about Y,
 * scale, then shift the unit cube back by half so it scales around its horizontal middle.
 */
package com.oracle.resourcesplus.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.oracle.resourcesplus.block.FieldworksFacingBlock;
import com.oracle.resourcesplus.block.MiningDrillBlock;
import com.oracle.resourcesplus.blockentity.MiningDrillBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;

public class MiningDrillRenderer implements BlockEntityRenderer<MiningDrillBlockEntity> {
    private final BlockRenderDispatcher blockRenderDispatcher;

    /**
     * The chain model is forced to the vertical axis so it can stand in as the shaft.
     */
    private static final BlockState SHAFT_STATE = Blocks.CHAIN.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y);
    private static final BlockState COPPER_AUGER_STATE = Blocks.CUT_COPPER.defaultBlockState();
    private static final BlockState COPPER_AUGER_TIP_STATE = Blocks.EXPOSED_CUT_COPPER.defaultBlockState();
    private static final BlockState IRON_AUGER_STATE = Blocks.IRON_BLOCK.defaultBlockState();
    private static final BlockState GOLD_AUGER_STATE = Blocks.GOLD_BLOCK.defaultBlockState();
    private static final BlockState DIAMOND_AUGER_STATE = Blocks.DIAMOND_BLOCK.defaultBlockState();

    public MiningDrillRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderDispatcher = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(MiningDrillBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockState blockState = blockEntity.getBlockState();
        // getValue on a property the state lacks throws IllegalArgumentException, so states of
        // other blocks are skipped before FACING and ACTIVE are read.
        if (!(blockState.getBlock() instanceof MiningDrillBlock)) {
            return;
        }

        Direction facing = blockState.getValue(FieldworksFacingBlock.FACING);
        boolean active = blockState.getValue(MiningDrillBlock.ACTIVE);
        BlockState augerState = augerStateFor(blockEntity.getHeadTier());
        BlockState augerTipState = augerTipStateFor(blockEntity.getHeadTier());
        // Without a level, time counts from 0. Adding partialTick keeps the spin smooth between
        // ticks.
        float time = (blockEntity.getLevel() == null ? 0 : blockEntity.getLevel().getGameTime()) + partialTick;
        // Negative depths are clamped to 0, so the parts never rise above their rest position.
        float visibleDepth = Math.max(0.0F, blockEntity.getRenderedDepth(partialTick));
        // Base plus length is always 0.26, so the shaft top stays fixed and it grows downward. At
        // depth 1.5, the base is −1.34 and the length 1.6.
        float shaftLength = 0.10F + visibleDepth;
        // At 24 degrees per tick, an active drill turns 480 degrees per second at 20 ticks per
        // second. An inactive drill holds at angle 0.
        float spin = active ? time * 24.0F : 0.0F;
        // The anchor sits 0.18 opposite the facing; facing east (stepX 1) gives anchorX 0.32, with
        // Z unchanged.
        float anchorX = 0.5F - (facing.getStepX() * 0.18F);
        float anchorZ = 0.5F - (facing.getStepZ() * 0.18F);
        float shaftBaseY = 0.16F - visibleDepth;
        float augerScale = 0.42F;
        float toothOffset = 0.16F;

        // The unrotated 0.20-wide chain shaft sits inside a spinning 0.24-wide sleeve of the same
        // length.
        renderScaledBlock(SHAFT_STATE, poseStack, bufferSource, packedLight, packedOverlay, anchorX, shaftBaseY, anchorZ, 0.20F, shaftLength, 0.20F);
        renderRotatedScaledBlock(augerState, poseStack, bufferSource, packedLight, packedOverlay, anchorX, shaftBaseY, anchorZ, spin, 0.24F, shaftLength, 0.24F);

        // Head pieces step downward from the shaft base: the body at −0.14 is 0.42 wide, the tip
        // at −0.28 is 0.18 wide, and the point at −0.38 is 0.08 wide. Extra angles of 18, 28 and
        // 36 degrees stagger their rotation.
        renderRotatedScaledBlock(augerState, poseStack, bufferSource, packedLight, packedOverlay, anchorX, shaftBaseY - 0.14F, anchorZ, spin + 18.0F, augerScale, 0.20F, augerScale);
        renderRotatedScaledBlock(augerTipState, poseStack, bufferSource, packedLight, packedOverlay, anchorX, shaftBaseY - 0.28F, anchorZ, spin + 28.0F, 0.18F, 0.12F, 0.18F);
        renderRotatedScaledBlock(augerTipState, poseStack, bufferSource, packedLight, packedOverlay, anchorX, shaftBaseY - 0.38F, anchorZ, spin + 36.0F, 0.08F, 0.10F, 0.08F);

        // The four teeth sit 0.16 out along ±X and ±Z, level at −0.16. Each spins about its own
        // centre rather than orbiting the shaft, because the helper rotates after translating.
        renderRotatedScaledBlock(augerState, poseStack, bufferSource, packedLight, packedOverlay, anchorX + toothOffset, shaftBaseY - 0.16F, anchorZ, spin + 10.0F, 0.08F, 0.10F, 0.08F);
        renderRotatedScaledBlock(augerState, poseStack, bufferSource, packedLight, packedOverlay, anchorX - toothOffset, shaftBaseY - 0.16F, anchorZ, spin + 10.0F, 0.08F, 0.10F, 0.08F);
        renderRotatedScaledBlock(augerState, poseStack, bufferSource, packedLight, packedOverlay, anchorX, shaftBaseY - 0.16F, anchorZ + toothOffset, spin + 10.0F, 0.08F, 0.10F, 0.08F);
        renderRotatedScaledBlock(augerState, poseStack, bufferSource, packedLight, packedOverlay, anchorX, shaftBaseY - 0.16F, anchorZ - toothOffset, spin + 10.0F, 0.08F, 0.10F, 0.08F);
    }

    /**
     * After scaling, shifting by −0.5 in X and Z puts the block's middle on the given centre and
     * its bottom at baseY. A 0.20 scale spans centre ± 0.10.
     */
    private void renderScaledBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, float centerX, float baseY, float centerZ, float scaleX, float scaleY, float scaleZ) {
        poseStack.pushPose();
        poseStack.translate(centerX, baseY, centerZ);
        poseStack.scale(scaleX, scaleY, scaleZ);
        poseStack.translate(-0.5F, 0.0F, -0.5F);
        this.blockRenderDispatcher.renderSingleBlock(state, poseStack, bufferSource, packedLight, packedOverlay);
        poseStack.popPose();
    }

    /**
     * The Y rotation comes before scaling and re-centring, so the piece turns about its own
     * vertical centre line.
     */
    private void renderRotatedScaledBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, float centerX, float baseY, float centerZ, float rotationDegrees, float scaleX, float scaleY, float scaleZ) {
        poseStack.pushPose();
        poseStack.translate(centerX, baseY, centerZ);
        poseStack.mulPose(Axis.YP.rotationDegrees(rotationDegrees));
        poseStack.scale(scaleX, scaleY, scaleZ);
        poseStack.translate(-0.5F, 0.0F, -0.5F);
        this.blockRenderDispatcher.renderSingleBlock(state, poseStack, bufferSource, packedLight, packedOverlay);
        poseStack.popPose();
    }

    /**
     * Any tier other than iron, gold or diamond falls back to cut copper.
     */
    private static BlockState augerStateFor(int headTier) {
        return switch (headTier) {
            case MiningDrillBlockEntity.TIER_IRON -> IRON_AUGER_STATE;
            case MiningDrillBlockEntity.TIER_GOLD -> GOLD_AUGER_STATE;
            case MiningDrillBlockEntity.TIER_DIAMOND -> DIAMOND_AUGER_STATE;
            default -> COPPER_AUGER_STATE;
        };
    }

    /**
     * Matches augerStateFor except the fallback, which uses exposed cut copper so the copper tip
     * differs from its body.
     */
    private static BlockState augerTipStateFor(int headTier) {
        return switch (headTier) {
            case MiningDrillBlockEntity.TIER_IRON -> IRON_AUGER_STATE;
            case MiningDrillBlockEntity.TIER_GOLD -> GOLD_AUGER_STATE;
            case MiningDrillBlockEntity.TIER_DIAMOND -> DIAMOND_AUGER_STATE;
            default -> COPPER_AUGER_TIP_STATE;
        };
    }
}
