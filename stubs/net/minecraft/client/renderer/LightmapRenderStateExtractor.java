// Stand-in for Minecraft's LightmapRenderStateExtractor; the renderer is not rebuilt here.
package net.minecraft.client.renderer;

public class LightmapRenderStateExtractor {
}
