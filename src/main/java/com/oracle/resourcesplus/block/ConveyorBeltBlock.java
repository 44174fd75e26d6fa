/*
 * Declares the conveyor belt block: a facing machine block that gives each placed belt a
 * ConveyorBeltBlockEntity and drives it every server tick through
 * ConveyorBeltBlockEntity.serverTick. No ticker is returned on the client.
 */
package com.oracle.resourcesplus.block;

import com.mojang.serialization.MapCodec;
import com.oracle.resourcesplus.blockentity.ConveyorBeltBlockEntity;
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

public class ConveyorBeltBlock extends FieldworksFacingBlock implements EntityBlock {
    public static final MapCodec<ConveyorBeltBlock> CODEC = simpleCodec(ConveyorBeltBlock::new);

    public ConveyorBeltBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ConveyorBeltBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Null on the client, or for any other entity type, means no ticking; the type check is
        // what lets the lambda cast the entity to ConveyorBeltBlockEntity.
        return level.isClientSide || type != ModBlockEntities.CONVEYOR_BELT.get()
                ? null
                : (tickLevel, tickPos, tickState, tickEntity) -> ConveyorBeltBlockEntity.serverTick(tickLevel, tickPos, tickState, (ConveyorBeltBlockEntity) tickEntity);
    }
}
