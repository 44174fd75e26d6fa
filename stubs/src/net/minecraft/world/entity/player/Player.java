// Stand-in for Minecraft's Player: an inventory, a main hand, a facing from its yaw, the messages shown to it,
// and the use of the item in hand as the game's client and server game modes run it on this player's side.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Player extends LivingEntity {
    /** What was shown to this player, chat and action bar alike. */
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory(this);
    private float yRot;

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelected();
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // The off hand always gives EMPTY here, while Minecraft returns the offhand stack.
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : ItemStack.EMPTY;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
    }

    public OptionalInt openMenu(MenuProvider menuProvider) {
        return OptionalInt.empty();
    }

    /** A right click with the main hand on a face of the block at pos. */
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        ItemStack stack = getMainHandItem();
        BlockHitResult hit = new BlockHitResult(pos, face);
        BlockState state = level().getBlockState(pos);
        // The block is always asked first here. The game skips the block while the player sneaks
        // with items in hand.
        ItemInteractionResult itemResult = state.useItemOn(stack, level(), this, InteractionHand.MAIN_HAND, hit);
        if (itemResult.consumesAction()) {
            return itemResult.result();
        }
        if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            InteractionResult result = state.useWithoutItem(level(), this, hit);
            if (result.consumesAction()) {
                return result;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(this, InteractionHand.MAIN_HAND, hit));
    }

    /** A right click with the main hand at nothing in reach. */
    public InteractionResult useItem() {
        return getMainHandItem().use(level(), this, InteractionHand.MAIN_HAND).getResult();
    }
}
