// Stand-in for Minecraft's ItemRenderer: records each item drawn and where.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /** Every item drawn, in order. */
    public final List<String> rendered = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource bufferSource, Level level, int seed) {
        Vector3f at = poseStack.last().pose().getTranslation(new Vector3f());
        // Nothing is drawn: light, overlay, level and seed are ignored, and only the translation
        // is recorded.
        rendered.add(String.format("%s %s at %.2f %.2f %.2f", stack, displayContext, at.x, at.y, at.z));
    }
}
