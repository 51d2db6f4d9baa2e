/*
 * On every content change, re-reads one setting through SettingsQuery.read, using the owner's
 * resolver, key and default value, and hands the result to the owner's update method.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final SettingsUpdater owner;
    public final ContentResolver resolver;
    public final Uri uri;

    public SettingsObserver(
            SettingsUpdater settingsUpdater, Handler handler, ContentResolver contentResolver, Uri uri) {
        super(handler);
        this.owner = settingsUpdater;
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        SettingsUpdater settingsUpdater = this.owner;
        settingsUpdater.update(SettingsQuery.read(settingsUpdater.resolver, settingsUpdater.key, settingsUpdater.defaultValue));
    }
}
