/*
 * A named worker thread that calls decodeNext until it returns false. An interrupt during decoding
 * is rethrown as an unchecked IllegalStateException, which ends the thread.
 */
package unnamed;

public final class SimpleDecoderThread extends Thread {
    public final SimpleDecoder decoder;

    public SimpleDecoderThread(SimpleDecoder simpleDecoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = simpleDecoder;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            do {
            } while (this.decoder.decodeNext());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
