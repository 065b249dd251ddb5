package custom.tabs.service;

import android.os.IInterface;

/**
 * Callback binder handed to ICustomTabsService.newSession.
 */
public interface ICustomTabsCallback extends IInterface {
}
