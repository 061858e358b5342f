/*
 * Creates a Connection from an application id and a ConnectionConfig.
 */
package connections;

import conn.Connection;

public interface ConnectionFactory {
    Connection createSession(String applicationId, ConnectionConfig config);
}
