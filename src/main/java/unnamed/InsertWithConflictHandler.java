/*
 * Runs an insert and, if it fails with an SQLException whose message matches one of three markers,
 * passes the same connection and row to a conflict handler instead of propagating the exception.
 */
package unnamed;

import android.database.SQLException;

import kotlin.text.StringsKt;

public final class InsertWithConflictHandler {
    public final ConflictHandler conflictHandler;
    public final Inserter inserter;

    public InsertWithConflictHandler(Inserter inserter, ConflictHandler conflictHandler) {
        this.inserter = inserter;
        this.conflictHandler = conflictHandler;
    }

    public final void insertOrHandle(SqlConnection sqlConnection, Object obj) {
        // Throws NullPointerException on a null connection before any insert is attempted.
        sqlConnection.getClass();
        try {
            this.inserter.insert(sqlConnection, obj);
        } catch (SQLException e) {
            String message = e.getMessage();
            // A null message, or one that passes none of the checks against "unique", "2067" and
            // "1555", rethrows the original exception.
            if (message == null || (!StringsKt.n(message, "unique") && !StringsKt.p(message, "2067") && !StringsKt.p(message, "1555"))) {
                throw e;
            }
            this.conflictHandler.handle(sqlConnection, obj);
        }
    }
}
