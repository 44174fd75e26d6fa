// Stand-in for Minecraft's Level: an in-memory world. Block states by position (air where unset), block entities
// created, kept or removed as the game does, ticks that run the tickers, a list of entities, recorded sounds and
// particles. A client level can be linked to a server level: block updates are then copied to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    /** Sounds played and particles shown, one line each. */
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {
    };
    private long gameTime;
    private Level clientLevel;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    /** Links the client's copy of this level: block updates sent from here reach it. */
    public void linkClient(Level clientLevel) {
        this.clientLevel = clientLevel;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState oldState = getBlockState(pos);
        if (oldState.equals(state)) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }

        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && oldState.getBlock() != state.getBlock()) {
            blockEntity.setRemoved();
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }

        state.onPlace(this, pos, oldState, false);
        if ((flags & Block.UPDATE_CLIENTS) != 0) {
            sendBlockUpdated(pos, oldState, state, flags);
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                getBlockState(neighborPos).handleNeighborChanged(this, neighborPos, state.getBlock(), pos, false);
            }
        }
        return true;
    }

    /** Copies the block at pos, and its block entity's update packet, to the linked client level. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (clientLevel == null) {
            return;
        }
        clientLevel.setBlock(pos, getBlockState(pos), 0);
        BlockEntity blockEntity = getBlockEntity(pos);
        BlockEntity clientCopy = clientLevel.getBlockEntity(pos);
        if (blockEntity != null && clientCopy != null && blockEntity.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
            clientCopy.handleUpdateTag(packet.getTag(), clientLevel.registryAccess());
        }
    }

    /** One game tick: the game time advances and every block entity's ticker runs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            if (!blockEntity.isRemoved() && state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
                }
            }
        }
    }

    public long getGameTime() {
        return gameTime;
    }

    /**
     * Fixed here; in Minecraft it comes from the level's dimension type.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    /**
     * An empty provider with nothing in it, unlike the game's registry access.
     */
    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    /**
     * Tests only each entity's position against the area; Minecraft tests each entity's bounding
     * box for overlap with it.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream()
                .filter(type::isInstance)
                .map(type::cast)
                .filter(entity -> area.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(entity))
                .toList();
    }

    /**
     * Only records a line and ignores the player, volume, pitch and source; Minecraft plays the
     * sound to nearby players other than the given one.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound + " at " + pos);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(particle + " at " + x + " " + y + " " + z);
    }
}
