/*
 * Callback contract for the start and finish of a support action mode, and for its creation.
 */
package unnamed;

public interface SupportActionModeCallback {
    public void onSupportActionModeFinished(SupportActionMode mode);

    public void onSupportActionModeStarted(SupportActionMode mode);

    public SupportActionMode onWindowStartingSupportActionMode(ActionModeHandler callback);
}
