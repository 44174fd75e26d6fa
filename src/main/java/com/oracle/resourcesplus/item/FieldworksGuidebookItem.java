/*
 * Guidebook item: using it on the client opens the guidebook screen through FieldworksClient,
 * while the server side only reports success. The item is never consumed.
 */
package com.oracle.resourcesplus.item;

import com.oracle.resourcesplus.client.FieldworksClient;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FieldworksGuidebookItem extends Item {
    public FieldworksGuidebookItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Only the client opens the screen, since it is a client-side view; the server branch does
        // nothing.
        if (level.isClientSide) {
            FieldworksClient.openGuidebook();
        }
        // Returns the held stack unchanged, with SUCCESS on the client and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }
}
