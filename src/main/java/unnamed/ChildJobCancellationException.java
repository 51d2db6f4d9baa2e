/*
 * A CancellationException that keeps a reference to a job; the field is transient, so serializing
 * the exception drops it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ChildJobCancellationException extends CancellationException {
  public final transient CoroutineJob job;

  public ChildJobCancellationException(
      String message,
      CoroutineJobSupport job ) {
    super(message);
    this.job = job;
  }
}
