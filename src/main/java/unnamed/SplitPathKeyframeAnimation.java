/*
 * Subclass of JsonConfig that adds nothing and forwards both constructor arguments.
 */
package unnamed;

public final class SplitPathKeyframeAnimation extends JsonConfig {
    public SplitPathKeyframeAnimation(ModuleConfig pair, SerialModule serialModule) {
        super(pair, serialModule);
    }
}
