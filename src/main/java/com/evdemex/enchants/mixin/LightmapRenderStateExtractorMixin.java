/*
 * Overwrites the brightness the game extracts into the lightmap state with Fullbright's value
 * whenever Fullbright reports itself active.
 */
package com.evdemex.enchants.mixin;

import com.evdemex.enchants.client.Fullbright;

import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.state.LightmapRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightmapRenderStateExtractor.class)
public abstract class LightmapRenderStateExtractorMixin {
    /** Replaces the gamma-based brightness while a Fullbright helmet is worn. */
    @Inject(method = "extract", at = @At("TAIL"))
    private void coobenchants$fullbright(LightmapRenderState state, float partialTicks, CallbackInfo ci) {
        // Injected at TAIL, this runs after the game's own extraction has set brightness, so the
        // assignment wins; when inactive, the game's value stands.
        if (Fullbright.isActive()) {
            state.brightness = Fullbright.brightness();
        }
    }
}
