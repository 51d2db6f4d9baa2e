/*
 * A Runnable with a target time in nanos, ordered against other tasks by that time. scheduleLocked
 * adds it to a DelayedTaskQueue and dispose removes it. Both methods lock the task first and then
 * the queue. _heap records the queue or the DISPOSED marker; once the task is disposed,
 * scheduleLocked returns 2 and attachTo fails.
 */
package unnamed;

import kotlin.Unit;

public abstract class DelayedTask implements Runnable, Comparable, DisposableHandle {
  /**
   * 此任务的执行时间（纳秒）。
   */
  public long nanos;

  /**
   * Holds the owning DelayedTaskQueue, or DelimiterUtils.DISPOSED after dispose.
   */
  private volatile Object _heap;

  /**
   * 在堆中的下标，初始为 -1。
   */
  public int heapIndex;

  public DelayedTask(long nanos) {
    this.nanos = nanos;
    this.heapIndex = -1;
  }

  public final void attachTo(DelayedTaskQueue scheduler) {
    if (_heap != DelimiterUtils.DISPOSED) {
      _heap = scheduler;
      return;
    }
    Failures.fail("Failed requirement.");
  }

  /**
   * 校正任务的执行时间并将其加入给定队列。
   *
   * @return 0:成功；1:事件循环已结束；2:任务已被释放
   */
  public final int scheduleLocked(long nanos, DelayedTaskQueue delayed, DelayedEventLoop eventLoop) {
    synchronized (this) {
      // A disposed task is never queued again.
      if (_heap == DelimiterUtils.DISPOSED) return 2;

      synchronized (delayed) {
        DelayedTask[] tasks = delayed.tasks;
        DelayedTask firstTask = tasks != null ? tasks[0] : null;

        boolean isCompleted = DelayedEventLoop.IS_COMPLETED.get(eventLoop) != 0;
        if (isCompleted) {
          // 事件循环已结束，拒绝调度
          return 1;
        }

        if (firstTask == null) {
          delayed.timeNanos = nanos;
        } else {
          // 取队首任务与给定时间中较早者
          long earliest = firstTask.nanos - nanos < 0 ? firstTask.nanos : nanos;
          // timeNanos only moves forward. With timeNanos 100, a first task at 150 and nanos 120,
          // earliest is 120 and timeNanos becomes 120. With nanos 90, earliest is 90 and timeNanos
          // stays 100.
          boolean larger = earliest - delayed.timeNanos > 0;
          if (larger) {
            delayed.timeNanos = earliest;
          }
        }

        // 执行时间不早于队列记录的时间
        if (this.nanos - delayed.timeNanos < 0) {
          this.nanos = delayed.timeNanos;
        }
        delayed.addTask(this);
        return 0;
      }
    }
  }

  @Override
  public final int compareTo(Object other) {
    DelayedTask task = (DelayedTask) other;
    long diff = nanos - task.nanos;
    if (diff > 0) return 1;
    if (diff < 0) return -1;
    return 0;
  }

  @Override
  public final void dispose() {
    synchronized (this) {
      Object heap = _heap;
      Marker disposed = DelimiterUtils.DISPOSED;
      if (heap == disposed) {
        return;
      }

      TaskHeap queue = heap instanceof DelayedTaskQueue ? (DelayedTaskQueue) heap : null;
      if (queue != null) {
        synchronized (queue) {
          // _heap is read again under the queue lock before removeAt uses heapIndex.
          if ((_heap instanceof TaskHeap ? _heap : null) != null) {
            queue.removeAt(heapIndex);
          }
        }
      }
      _heap = disposed;
      Unit unit = Unit.INSTANCE;
    }
  }

  @Override
  public java.lang.String toString() { return "Delayed[nanos=" + nanos + "]"; }
}
