/*
 * Runs a maintenance pass on the cache database. It first runs an IMMEDIATE transaction built from
 * force and tableNames. Then, when the scope's check allows, it runs a full WAL checkpoint, VACUUM
 * and an invalidation tracker refresh.
 */
package unnamed

class DatabaseMaintenanceLambda(
    val database: CacheDatabase,
    val force: Boolean,
    val tableNames: Array<String>,
) : suspend (TransactionScope) -> Unit {

    override suspend fun invoke(transactionScope: TransactionScope) {
        if (!transactionScope.b()) {
            database.invalidationTracker.a()
        }
        transactionScope.a(TransactionMode.IMMEDIATE, TransactionBlockLambda(force, tableNames, null))
        // Checkpoint, vacuum and refresh only run outside a transaction
        if (transactionScope.b()) {
            return
        }
        // SQLite refuses VACUUM inside an open transaction, so these statements come after the
        // early return.
        CoroutineBuilders.executeStatement(transactionScope, "PRAGMA wal_checkpoint(FULL)")
        CoroutineBuilders.executeStatement(transactionScope, "VACUUM")
        val invalidationTracker = database.invalidationTracker
        invalidationTracker.c.f(invalidationTracker.f, invalidationTracker.g)
    }
}
