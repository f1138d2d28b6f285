// Stand-in for Minecraft's LightmapRenderStateExtractor, whose extract(state, partialTicks) sets the lightmap's
// brightness from the gamma option; the renderer is not rebuilt here.
package net.minecraft.client.renderer;

public class LightmapRenderStateExtractor {
}
