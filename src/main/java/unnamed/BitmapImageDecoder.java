/*
 * Decodes one compressed image per call into a pooled bitmap holder, using a one-slot input pool
 * and a one-slot output pool from BufferedDecoder. decode caps the decoded size from the display
 * size times the format's tile counts, or uses a fixed cap when there is no context. It reports
 * failures by returning an ImageDecodeFailure rather than throwing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BitmapImageDecoder extends BufferedDecoder {
    public final Context context;
    public final int maxSize;

    public BitmapImageDecoder(Context context) {
        // One input buffer and one output buffer, so only one image can be in flight at a time.
        super(new InputBuffer[1], new PooledBitmapHolder[1]);
        this.context = context;
        // -1 tells decode to derive the size cap itself; the constructor never sets another value.
        this.maxSize = -1;
    }

    @Override
    public final InputBuffer createInputBuffer() {
        return new InputBuffer(1, 0);
    }

    @Override
    public final OutputBuffer createOutputBuffer() {
        // The holder keeps a reference to this decoder.
        return new PooledBitmapHolder(this);
    }

    @Override
    public final DecodeFailure createUnexpectedDecodeException(Throwable th) {
        return new ImageDecodeFailure("Unexpected decode error", th);
    }

    @Override
    public final DecodeFailure decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
        PooledBitmapHolder pooledBitmapHolder = (PooledBitmapHolder) outputBuffer;
        ByteBuffer byteBuffer = inputBuffer.data;
        // Throws NullPointerException here if the input buffer has no data.
        byteBuffer.getClass();
        // The whole backing array is handed to the bitmap decoder, so the buffer must be
        // array-backed and the array must start at offset 0.
        DelimiterTypes.checkState(byteBuffer.hasArray());
        DelimiterTypes.checkArgument(byteBuffer.arrayOffset() == 0);
        try {
            int size = this.maxSize;
            if (size == -1) {
                Context context = this.context;
                if (context != null) {
                    // Twice the larger display dimension, scaled by the tile counts of the format
                    Point displaySize = HandlerUtil.getDisplaySize(context);
                    int width = displaySize.x;
                    int height = displaySize.y;
                    TrackFormat format = inputBuffer.format;
                    if (format != null) {
                        int horizontalTiles = format.horizontalTiles;
                        if (horizontalTiles != -1) {
                            width *= horizontalTiles;
                        }
                        int verticalTiles = format.verticalTiles;
                        if (verticalTiles != -1) {
                            height *= verticalTiles;
                        }
                    }
                    // Example: a 1080x2400 display with 2 horizontal tiles and no vertical tile
                    // count gives width 2160 and height 2400, so the cap is 2400 * 2 - 1 = 4799.
                    size = (Math.max(width, height) * 2) - 1;
                } else {
                    // Without a context there is no display size, so a fixed cap of 4096 is used.
                    size = 4096;
                }
            }
            pooledBitmapHolder.bitmap = DelimiterTypes.decodeBitmap(byteBuffer.array(), byteBuffer.remaining(), size);
            // Carries the input timestamp over so the output stays matched to its input.
            pooledBitmapHolder.timeUs = inputBuffer.timeUs;
            // A null result signals success to the caller.
            return null;
        } catch (ParseException e) {
            return new ImageDecodeFailure("Could not decode image data with BitmapFactory.", e);
        } catch (IOException e2) {
            return new ImageDecodeFailure(e2);
        }
    }
}
