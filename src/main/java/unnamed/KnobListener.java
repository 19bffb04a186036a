/*
 * Callbacks fired by KnobControl; throttle and brake values arrive as positive magnitudes up to
 * 100.
 */
package unnamed;

public interface KnobListener {
    public abstract void onPress();
    public abstract void onThrottle(int value);
    public abstract void onRelease();
    public abstract void onBrake(int value);
    
    public abstract void onGearUp();
    public abstract void onGearDown();
}
