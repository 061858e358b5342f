/*
 * Exposes the current Session together with a refresh operation.
 */
package providers;

import session.Session;

public interface SessionHandle {

    Session getSession();

    void refresh();
}
