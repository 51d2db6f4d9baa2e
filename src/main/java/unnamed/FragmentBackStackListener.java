/*
 * Context-available listener with two behaviours chosen by kind. Kind 0 attaches the fragment
 * manager of the captured FragmentHostActivity to its host, passing the host twice and null. Any
 * other kind calls HostActivity.handleContextAvailable. Both use the activity captured at
 * construction, not the argument.
 */
package unnamed;

public final class FragmentBackStackListener implements ContextAvailableListener {
    public final int kind;

    public final HostActivity activity;
    public FragmentBackStackListener(HostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(HostActivity hostActivity) {
        switch (kind) {
            case 0:
                FragmentHost host = ((FragmentHostActivity) activity).mFragments.host;
                host.fragmentManager.attachController(host, host, null);
                return;
            default:
                HostActivity.handleContextAvailable(activity);
                return;
        }
    }
}
