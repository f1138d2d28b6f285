// Stand-in for Mixin's CallbackInfo, handed to an injector.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * No cancel here, unlike Mixin's, which can stop the injected method.
 */
public class CallbackInfo {
}
