package unnamed;

// Maps FormatType ordinals to the case labels used by switch statements.
public abstract class FormatSwitchMap {
    public static final int[] $SwitchMap$unnamed$FormatType;

    static {
        // Labels start at 1, so any entry left unmapped stays 0 and reaches default.
        int[] mapping = new int[FormatType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$FormatType = mapping;
    }
}
