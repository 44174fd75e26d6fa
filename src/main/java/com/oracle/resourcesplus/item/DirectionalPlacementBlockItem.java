/*
 * Gives a block item a two-step placement: the first use on a block stores a facing preview in the
 * stack's custom data and places nothing, and a later use places the block with a facing taken
 * from that stored state. A successful placement then clears the state. The state is an armed
 * flag, a horizontal base facing and a selection from 0 to 3. The static helpers let the network
 * handlers rotate or clear it, and showPreviewMessage draws the selection as an arrow wheel on the
 * action bar.
 */
package com.oracle.resourcesplus.item;

import com.oracle.resourcesplus.block.FieldworksFacingBlock;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DirectionalPlacementBlockItem extends BlockItem {
    /**
     * Keys inside the stack's CUSTOM_DATA tag; setPreviewState writes all three together and
     * clearPreviewState removes all three together.
     */
    private static final String PREVIEW_ARMED = "PlacementPreviewArmed";
    private static final String PREVIEW_BASE_FACING = "PlacementPreviewBaseFacing";
    private static final String PREVIEW_SELECTION = "PlacementPreviewSelection";

    public DirectionalPlacementBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        ItemStack stack = context.getItemInHand();
        // normalizeBaseFacing maps any vertical direction to NORTH, so the base stored when arming
        // is always horizontal.
        Direction initialFacing = normalizeBaseFacing(defaultFacing(context));

        // The first use only arms the preview: it stores the player's facing with selection 0,
        // shows the wheel and places nothing. sidedSuccess reports success on both sides, so the
        // click is still consumed.
        if (!isPreviewArmed(stack)) {
            setPreviewState(stack, initialFacing, 0, true);
            showPreviewMessage(context.getPlayer(), stack);
            return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
        }

        // An armed use places normally, and super.useOn reaches getPlacementState below, which
        // reads the stored facing, so the state may only be cleared after this call. If placement
        // fails, the preview stays armed and the wheel is shown again.
        InteractionResult result = super.useOn(context);
        if (result.consumesAction()) {
            clearPreviewState(stack);
        } else {
            showPreviewMessage(context.getPlayer(), stack);
        }

        return result;
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        // Only states with FieldworksFacingBlock.FACING are rotated; a null state or a block
        // without that property is returned unchanged.
        BlockState state = super.getPlacementState(context);
        if (state != null && state.hasProperty(FieldworksFacingBlock.FACING)) {
            // The stored base facing wins; the player's current facing is used only when the stack
            // holds no valid horizontal base.
            Direction baseFacing = getPreviewBaseFacing(context.getItemInHand(), normalizeBaseFacing(defaultFacing(context)));
            return state.setValue(FieldworksFacingBlock.FACING, resolvePlacementFacing(baseFacing, getPreviewSelection(context.getItemInHand())));
        }

        return state;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);

        // The two preview tooltip lines appear only while the stack is armed.
        if (isPreviewArmed(stack)) {
            tooltipComponents.add(Component.translatable("tooltip.resources_plus.preview_mode"));
            tooltipComponents.add(Component.translatable("tooltip.resources_plus.preview_controls"));
        }
    }

    public static boolean isPreviewArmed(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // A stack counts as armed only when the key exists and holds true; copyTag copies the
        // whole tag on every call.
        return customData.contains(PREVIEW_ARMED) && customData.copyTag().getBoolean(PREVIEW_ARMED);
    }

    public static Direction getPreviewBaseFacing(ItemStack stack, Direction fallback) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        // A missing key, an unknown name or a vertical direction all fall through to the fallback,
        // so the result is horizontal whenever the fallback is.
        Direction parsed = Direction.byName(tag.getString(PREVIEW_BASE_FACING));
        return parsed != null && parsed.getAxis().isHorizontal() ? parsed : fallback;
    }

    public static void rotatePreview(ItemStack stack, int rotationStep) {
        // An unarmed stack is left alone, so a rotate request can never arm one.
        if (!isPreviewArmed(stack)) {
            return;
        }

        Direction baseFacing = getPreviewBaseFacing(stack, Direction.NORTH);
        int selection = getPreviewSelection(stack);
        // The selection wraps within 0..3 while the base facing stays fixed: from 3 a step of 1
        // gives floorMod(4, 4) = 0, and from 0 a step of -1 gives 3.
        setPreviewState(stack, baseFacing, Math.floorMod(selection + rotationStep, 4), true);
    }

    public static void clearPreviewState(ItemStack stack) {
        // Only the three preview keys are removed; any other custom data on the stack stays.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.remove(PREVIEW_ARMED);
            tag.remove(PREVIEW_BASE_FACING);
            tag.remove(PREVIEW_SELECTION);
        });
    }

    public static void showPreviewMessage(@Nullable Player player, ItemStack stack) {
        // Skips a null player and an unarmed stack; the true argument sends the wheel to the
        // action bar rather than to chat.
        if (player != null && isPreviewArmed(stack)) {
            player.displayClientMessage(buildPreviewWheel(getPreviewSelection(stack)), true);
        }
    }

    private static int getPreviewSelection(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // A missing key reads as 0, and floorMod folds any stored value into 0..3, so -1 reads as
        // 3.
        return Math.floorMod(customData.copyTag().getInt(PREVIEW_SELECTION), 4);
    }

    private static void setPreviewState(ItemStack stack, Direction baseFacing, int selection, boolean armed) {
        // All three keys are written in one update, with the selection folded into 0..3, so the
        // tag never holds a partial preview.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putBoolean(PREVIEW_ARMED, armed);
            tag.putString(PREVIEW_BASE_FACING, baseFacing.getSerializedName());
            tag.putInt(PREVIEW_SELECTION, Math.floorMod(selection, 4));
        });
    }

    private static Direction defaultFacing(UseOnContext context) {
        // Uses the player's facing, or NORTH when the use has no player.
        return context.getPlayer() != null ? context.getPlayer().getDirection() : Direction.NORTH;
    }

    private static Direction defaultFacing(BlockPlaceContext context) {
        // BlockPlaceContext is a UseOnContext, so the cast only selects the other overload.
        return defaultFacing((UseOnContext) context);
    }

    private static Direction normalizeBaseFacing(Direction direction) {
        return direction.getAxis().isHorizontal() ? direction : Direction.NORTH;
    }

    private static Direction resolvePlacementFacing(Direction baseFacing, int selection) {
        // Each selection step turns the base a quarter clockwise: with base NORTH, 0 gives NORTH,
        // 1 EAST, 2 SOUTH and 3 WEST.
        return switch (Math.floorMod(selection, 4)) {
            case 1 -> baseFacing.getClockWise();
            case 2 -> baseFacing.getOpposite();
            case 3 -> baseFacing.getCounterClockWise();
            default -> baseFacing;
        };
    }

    private static MutableComponent buildPreviewWheel(int selection) {
        // Arrows run left to right for selections 3, 2 and 1; selection 0 highlights none of them,
        // so all three stay dark gray and italic.
        MutableComponent wheel = Component.empty();
        wheel.append(option("⬅", selection == 3)).append(Component.literal("   "));
        wheel.append(option("⬆", selection == 2)).append(Component.literal("   "));
        wheel.append(option("➡", selection == 1));
        return wheel;
    }

    private static MutableComponent option(String label, boolean selected) {
        // A selected arrow is gold and bold, any other is dark gray and italic.
        return Component.literal(label)
                .withStyle(selected ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY)
                .withStyle(selected ? ChatFormatting.BOLD : ChatFormatting.ITALIC);
    }
}
