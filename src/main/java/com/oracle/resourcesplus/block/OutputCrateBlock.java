/*
 * Declares the output crate block, a facing machine block whose every placed instance holds an
 * OutputCrateBlockEntity. It has no ticker; opening its menu comes from the base block.
 */
package com.oracle.resourcesplus.block;

import com.mojang.serialization.MapCodec;
import com.oracle.resourcesplus.blockentity.OutputCrateBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class OutputCrateBlock extends FieldworksFacingBlock implements EntityBlock {
    /**
     * simpleCodec rebuilds the block from its properties alone, which is all it has.
     */
    public static final MapCodec<OutputCrateBlock> CODEC = simpleCodec(OutputCrateBlock::new);

    public OutputCrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placement gets its own 27-slot store entity; the items live there, not in the block
        // state.
        return new OutputCrateBlockEntity(pos, state);
    }
}
