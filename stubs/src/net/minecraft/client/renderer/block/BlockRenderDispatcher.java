// Stand-in for Minecraft's BlockRenderDispatcher: records each block drawn, where and at what scale.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    /** Every block drawn, in order. */
    public final List<String> rendered = new ArrayList<>();

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Matrix4f pose = poseStack.last().pose();
        Vector3f at = pose.getTranslation(new Vector3f());
        Vector3f scale = pose.getScale(new Vector3f());
        // Nothing is drawn here: light, overlay and buffers are ignored, and only the pose is
        // recorded.
        rendered.add(String.format("%s at %.2f %.2f %.2f scale %.2f %.2f %.2f", state.getBlock(), at.x, at.y, at.z, scale.x, scale.y, scale.z));
    }
}
