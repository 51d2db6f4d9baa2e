/*
 * Computes an opacity for an elapsed time from a start time, an optional hold end and two ramp
 * lengths.
 */
package unnamed;

public final class FadeAnimator {
    public long startTime;
    public long holdEndTime;
    public float startAlpha;
    public int durationFrames;
    public float endAlpha;
    public long fadeTime;
    public int startFrame;
    public float holdAlpha;

    public int fadeDuration;

    /**
     * Before startTime the alpha is 0. Until holdEndTime, or for ever if holdEndTime is negative,
     * it ramps up to at most 0.5 over durationFrames; for example, start 100, duration 200 and
     * elapsed 200 give 0.25. After holdEndTime it rises from 1 - holdAlpha to 1 over fadeDuration.
     */
    public float alphaAt(long elapsed) {
        if (elapsed < this.startTime) {
            return 0.0f;
        }
        if (this.holdEndTime < 0 || elapsed < this.holdEndTime) {
            return 0.5f * MathUtil.clamp(((float) (elapsed - this.startTime)) / this.durationFrames, 0.0f, 1.0f);
        }
        float alpha = this.holdAlpha;
        return (1.0f - alpha) + (alpha * MathUtil.clamp(((float) (elapsed - this.holdEndTime)) / this.fadeDuration, 0.0f, 1.0f));
    }
}
