/*
 * Serves pages from a database query and registers itself for the data source's invalidation
 * callback at construction. The first load call launches one background job on the database's
 * coroutine scope. While resultCode is still -1, a load runs the initial load on the database's
 * context; after that it runs a range query for that count. Any exception from either path is
 * returned as an error result rather than thrown.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class PagingQuerySource {
	companion object {
		// Returned by loadRange when the data source was invalidated meanwhile.
		@JvmField
		val INVALID = InvalidLoadResult()
	}
	@JvmField
	var refreshJob: LaunchedJob?
	@JvmField
	val tables: Array<String>
	@JvmField
	val dataSource: QueryDataSource
	@JvmField
	val queryProvider: QueryProvider
	@JvmField
	val database: Database
	@JvmField
	val sourceQuery: SourceQuery
	@JvmField
	val resultCode: AtomicInteger
	@JvmField
	val started: AtomicBoolean
	constructor(table: Array<String>, query: QueryDataSource, sourceQueryProvider: QueryProvider) {
		this.tables = table
		this.dataSource = query
		this.queryProvider = sourceQueryProvider
		this.database = query.getDb()
		val sourceQuery = this.dataSource.getSourceQuery()
		this.sourceQuery = sourceQuery
		this.refreshJob = null
		this.resultCode = AtomicInteger(-1)
		this.started = AtomicBoolean(false)
		this.dataSource.registerInvalidatedCallback(CallbackDispatcher(this, 13))
	}


	suspend fun load(refresh: LoadParams): LoadResult {
		// compareAndSet lets only the first caller, even among concurrent callers, launch the job.
		if (this.started.compareAndSet(false, true)) {
			this.refreshJob = CoroutineBuilders.launch(this.database.getCoroutineScope(), null, null, PagingSourceTask(this, null, 0), 3)
		}
		// The value is read once, so the branch choice and the count passed on both come from the
		// same value.
		val count = this.resultCode.get()
		try {
			// -1 means no load has happened yet.
			if (count == -1) {
				val coroutineContext = this.database.getCoroutineScope().getCoroutineContext()
				val initialLoad = SuspendTask(this, refresh, null, 3)
				return CoroutineBuilders.withContext(coroutineContext, ScopedSuspendTask(this.database, initialLoad, null, 11)) as LoadResult
			}
			return loadRange(refresh, count)
		} catch (e: Exception) {
			return ErrorLoadResult(e)
		}
	}

	suspend fun loadRange(params: LoadParams, count: Int): LoadResult {
		val result = CoroutineBuilders.queryPage(params, this.sourceQuery, count, this.queryProvider) as LoadResult
		val coroutineContext = this.database.getCoroutineScope().getCoroutineContext()
		CoroutineBuilders.withContext(coroutineContext, PagingSourceTask(this, null, 1))
		// The invalidation check runs after the query and the follow-up task, so a page read while
		// the source was being invalidated is replaced by INVALID.
		return if (dataSource.getInvalid()) INVALID else result
	}
}
