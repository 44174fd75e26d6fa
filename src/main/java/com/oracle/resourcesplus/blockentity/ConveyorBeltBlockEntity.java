/*
 * Carries at most one item stack along a conveyor belt and hands it to the block in front of it,
 * as given by FACING, once the stack has spent MOVE_DURATION ticks on this belt. On each server
 * tick, a loaded belt first waits out the move time, then any retry cooldown, and then tries to
 * deliver. Another belt, an output crate, a feed hopper or a resource hub takes the stack through
 * its own insert or addItem, and an air block gets a dropped item entity. Anything else blocks it,
 * and a blocked or partly accepted stack stays here for another try after RETRY_DELAY ticks. Every
 * change to the carried stack is saved and sent to clients, which use movementStartTick to animate
 * progress.
 */
package com.oracle.resourcesplus.blockentity;

import com.oracle.resourcesplus.block.FieldworksFacingBlock;
import com.oracle.resourcesplus.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ConveyorBeltBlockEntity extends BlockEntity {
    public static final int MOVE_DURATION = 12;
    private static final int RETRY_DELAY = 8;

    private ItemStack carriedStack = ItemStack.EMPTY;
    private long movementStartTick;
    private int retryCooldown;

    public ConveyorBeltBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.CONVEYOR_BELT.get(), pos, blockState);
    }

    /**
     * Worked trace: a stack inserted at tick 100 is first offered at tick 112; if it is refused,
     * the cooldown is set to 8 and counts down on ticks 113 to 120, and the next attempt comes at
     * tick 121.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, ConveyorBeltBlockEntity blockEntity) {
        if (blockEntity.carriedStack.isEmpty()) {
            return;
        }

        long elapsed = level.getGameTime() - blockEntity.movementStartTick;
        if (elapsed < MOVE_DURATION) {
            return;
        }

        if (blockEntity.retryCooldown > 0) {
            blockEntity.retryCooldown--;
            return;
        }

        ItemStack original = blockEntity.carriedStack;
        ItemStack remaining = blockEntity.deliverCarriedStack(level, pos, state, original);
        if (remaining.isEmpty()) {
            blockEntity.clearCarriedStack();
            return;
        }

        // Only a change in count counts as progress; a refusal returns a stack of the same count
        // and leaves both carriedStack and the client view as they were.
        if (remaining.getCount() != original.getCount()) {
            blockEntity.carriedStack = remaining;
            blockEntity.syncBlock();
        }
        // The cooldown is set after every unfinished delivery, whether it was refused or only
        // partly accepted.
        blockEntity.retryCooldown = RETRY_DELAY;
    }

    public ItemStack getCarriedStack() {
        return carriedStack;
    }

    public float getRenderProgress(float partialTick) {
        if (carriedStack.isEmpty() || level == null) {
            return 0F;
        }
        // partialTick smooths motion between ticks: 6 elapsed ticks plus 0.5 gives 6.5 / 12, about
        // 0.54, and the value is capped at 1 while the stack waits to leave.
        float elapsedTicks = level.getGameTime() - movementStartTick + partialTick;
        return Math.min(1F, elapsedTicks / MOVE_DURATION);
    }

    public ItemStack insert(ItemStack incoming) {
        // Accepts only onto an empty belt and takes the whole stack or nothing; returning incoming
        // unchanged tells the caller it was refused.
        if (incoming.isEmpty() || !carriedStack.isEmpty()) {
            return incoming;
        }

        // Copying keeps the caller's stack separate from the one this belt holds.
        carriedStack = incoming.copy();
        // The move timer restarts on every insert, so each belt in a chain holds the stack for its
        // own full MOVE_DURATION.
        movementStartTick = level != null ? level.getGameTime() : 0L;
        retryCooldown = 0;
        syncBlock();
        return ItemStack.EMPTY;
    }

    public ItemStack removeCarriedStack() {
        if (carriedStack.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // Gives the held stack object itself to the caller and leaves the belt empty and synced.
        ItemStack extracted = carriedStack;
        clearCarriedStack();
        return extracted;
    }

    private void clearCarriedStack() {
        carriedStack = ItemStack.EMPTY;
        movementStartTick = 0L;
        retryCooldown = 0;
        syncBlock();
    }

    private ItemStack deliverCarriedStack(Level level, BlockPos pos, BlockState state, ItemStack stack) {
        Direction facing = state.getValue(FieldworksFacingBlock.FACING);
        BlockPos targetPos = pos.relative(facing);
        BlockEntity target = level.getBlockEntity(targetPos);

        // Targets are checked by block entity type in this order, and the matching target's return
        // value is passed back as the remainder.
        if (target instanceof ConveyorBeltBlockEntity nextBelt) {
            return nextBelt.insert(stack);
        }
        if (target instanceof OutputCrateBlockEntity outputCrate) {
            return outputCrate.addItem(stack);
        }
        if (target instanceof FeedHopperBlockEntity feedHopper) {
            return feedHopper.addItem(stack);
        }
        if (target instanceof ResourceHubBlockEntity hub) {
            return hub.addItem(stack);
        }

        BlockState targetState = level.getBlockState(targetPos);
        // Only air in front drops the stack: the entity spawns at the centre of that block, 0.35
        // above its base, moving 0.12 per tick along FACING with a slight upward push.
        if (targetState.isAir()) {
            ItemEntity entity = new ItemEntity(level,
                    targetPos.getX() + 0.5D,
                    targetPos.getY() + 0.35D,
                    targetPos.getZ() + 0.5D,
                    stack.copy());
            double speed = 0.12D;
            entity.setDeltaMovement(facing.getStepX() * speed, 0.02D, facing.getStepZ() * speed);
            level.addFreshEntity(entity);
            return ItemStack.EMPTY;
        }

        return stack;
    }

    private void syncBlock() {
        setChanged();
        if (level != null) {
            // Sending the update with the same old and new state makes clients receive this block
            // entity's data again through getUpdatePacket.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // An empty carried stack writes no CarriedStack key, and loadAdditional reads a missing
        // key back as ItemStack.EMPTY.
        if (!carriedStack.isEmpty()) {
            tag.put("CarriedStack", carriedStack.save(registries));
        }
        tag.putLong("MovementStartTick", movementStartTick);
        tag.putInt("RetryCooldown", retryCooldown);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        carriedStack = tag.contains("CarriedStack")
                ? ItemStack.parseOptional(registries, tag.getCompound("CarriedStack"))
                : ItemStack.EMPTY;
        movementStartTick = tag.getLong("MovementStartTick");
        retryCooldown = tag.getInt("RetryCooldown");
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // The client update tag reuses the save format, so clients receive the carried stack and
        // the start tick that getRenderProgress uses.
        saveAdditional(tag, registries);
        return tag;
    }
}
