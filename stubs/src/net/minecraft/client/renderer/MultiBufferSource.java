// Stand-in for Minecraft's MultiBufferSource: where renderers draw; the recording renderers here need none.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
