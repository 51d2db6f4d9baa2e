/*
 * Serves two roles depending on the constructor, and its Object fields are cast to whatever that
 * constructor stored. Built from a SampleSink, it copies timed byte samples into pooled readers
 * and groups consecutive samples with equal times. It keeps these groups in a priority queue and
 * releases head groups to the sink once more than maxSize are held. Built from loopers, it posts
 * runnables and forwards playback-mode changes to a Player.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.PriorityQueue;

public final class TimedSampleQueue {

    public Object lastSample;

    public final Object sink;

    public final Object samplePool;
    public final Object holder;

    public Object queue;
    /**
     * -1 means unbounded, 0 sends every sample straight to the sink, and a positive value caps the
     * number of queued groups.
     */
    public int maxSize;


    public TimedSampleQueue(SampleSink sink) {
        this.sink = sink;
        this.samplePool = new ArrayDeque<>();
        this.holder = new ArrayDeque<>();
        this.queue = new PriorityQueue<>();
        this.maxSize = -1;
    }

    public void queueSample(long timeUs, ByteReader sample) {
        // -9223372036854775807L marks a sample without a time; such samples go straight to the sink
        if (timeUs != -9223372036854775807L && this.maxSize != 0) {
            PriorityQueue<SampleHolder> sampleQueue = ((PriorityQueue) this.queue);
            // When the queue is full, a sample earlier than the head's time bypasses the queue.
            // Example: with maxSize 2 and the head at time 100, a sample at 50 goes straight to
            // the sink. A sample at 300 is queued instead, and trimTo then releases the head
            // group.
            if (this.maxSize != -1 && sampleQueue.size() >= this.maxSize) {
                SampleHolder next = sampleQueue.peek();
                String ignored = HandlerUtil.description;
                if (timeUs < next.timeUs) {
                    ((SampleSink) this.sink).accept(timeUs, sample);
                    return;
                }
            }
            ByteReader newSample;
            var samplePool = (ArrayDeque<ByteReader>) this.samplePool;
            if (samplePool.isEmpty()) {
                newSample = new ByteReader();
            } else {
                newSample = (ByteReader) samplePool.pop();
            }
            // The bytes are copied into a pooled reader, so the caller may reuse sample once this
            // returns.
            newSample.reset(sample.bytesLeft());
            System.arraycopy(sample.data, sample.position, newSample.data, 0, newSample.bytesLeft());
            SampleHolder last = (SampleHolder) lastSample;
            // Only a time equal to the last group's time joins that group, so times 100, 200, 100
            // produce three groups.
            if (last == null || timeUs != last.timeUs) {

                SampleHolder mostRecentHolder;
                var holder = (ArrayDeque<SampleHolder>) this.holder;
                if (holder.isEmpty()) {
                    mostRecentHolder = new SampleHolder();
                }
                else{
                    mostRecentHolder = (SampleHolder) holder.pop();

                }
                ArrayList<ByteReader> samples = mostRecentHolder.samples;
                Assertions.checkArgument(timeUs != -9223372036854775807L);
                Assertions.checkState(samples.isEmpty());
                mostRecentHolder.timeUs = timeUs;
                samples.add(newSample);
                sampleQueue.add(mostRecentHolder);
                lastSample = mostRecentHolder;
                if (this.maxSize != -1) {
                    this.trimTo(this.maxSize);
                }
            } else {
                last.samples.add(newSample);
            }
        } else {
            ((SampleSink) this.sink).accept(timeUs, sample);
        }
    }

    public void trimTo(int maxSize) {
        PriorityQueue<SampleHolder> sampleQueue = (PriorityQueue) this.queue;
        while (sampleQueue.size() > maxSize) {
            SampleHolder holder = sampleQueue.poll();
            String ignored = HandlerUtil.description;
            for (int index = 0; index < holder.samples.size(); ++index) {
                ((SampleSink) this.sink).accept(holder.timeUs, (ByteReader) holder.samples.get(index));
                ((ArrayDeque) this.samplePool).push(holder.samples.get(index));

            }

            holder.samples.clear();
            SampleHolder last = (SampleHolder) lastSample;
            // Clearing lastSample stops a later sample with the same time from joining a group
            // that has just been recycled.
            if (last != null && last.timeUs == holder.timeUs) {

                lastSample = null;
            }
            ((ArrayDeque) this.holder).push(holder);

        }
    }

    /**
     * Drops the runnable without any signal when the handler's looper thread has died.
     */
    public final void post(Runnable runnable) {


        HandlerWrapper handler = (HandlerWrapper) this.sink;
        if (!handler.handler.getLooper().getThread().isAlive()) {
            return;
        }
        handler.post(runnable);

    }

    /**
     * Example: setMaxSize(0) flushes every queued group to the sink, and later samples bypass the
     * queue.
     */
    public void setMaxSize(int n) {
        Assertions.checkState(n >= 0);
        this.maxSize = n;
        this.trimTo(n);
    }


    /**
     * The new mode is stored before the comparison. Only a change triggers prepareUpdate, the two
     * renderer messages and the listener event, and in that case playbackMode must be an Integer.
     */
    public void setPlaybackMode(Object playbackMode) {
        Object curPlaybackMod = this.queue;
        this.queue = playbackMode;
        if (!curPlaybackMod.equals(playbackMode)) {
            Player player = ((PlayerEventForwarder) this.holder).owner;
            Integer mode = (Integer) playbackMode;
            int modeValue = mode;

            player.prepareUpdate();
            player.sendRendererMessage(1, 10, mode);

            player.sendRendererMessage(2, 10, mode);

            player.listeners.sendEvent(21, new ProgressEvent(modeValue, 3));


        }
    }

    public TimedSampleQueue(Object initialValue, Looper looper1, Looper looper2, ClockFactory clockFactory, PlayerEventForwarder playerEventForwarder) {
        this.sink = clockFactory.createHandler(looper1, null);
        this.samplePool = clockFactory.createHandler(looper2, null);
        this.queue = initialValue;
        this.lastSample = initialValue;
        this.holder = playerEventForwarder;
    }

}
