/*
 * Declares the feed hopper block: a facing machine block that gives each placed hopper a
 * FeedHopperBlockEntity and drives it every server tick through FeedHopperBlockEntity.serverTick.
 * The client gets no ticker.
 */
package com.oracle.resourcesplus.block;

import com.mojang.serialization.MapCodec;
import com.oracle.resourcesplus.blockentity.FeedHopperBlockEntity;
import com.oracle.resourcesplus.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FeedHopperBlock extends FieldworksFacingBlock implements EntityBlock {
    public static final MapCodec<FeedHopperBlock> CODEC = simpleCodec(FeedHopperBlock::new);

    public FeedHopperBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FeedHopperBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns null on the client or for a foreign entity type; only the registered feed hopper
        // type reaches the lambda, which relies on that to cast.
        return level.isClientSide || type != ModBlockEntities.FEED_HOPPER.get()
                ? null
                : (tickLevel, tickPos, tickState, tickEntity) -> FeedHopperBlockEntity.serverTick(tickLevel, tickPos, tickState, (FeedHopperBlockEntity) tickEntity);
    }
}
