/*
 * Immutable metadata frame with the fixed id "CHAP". It holds a chapter id, two ints, two longs
 * and an array of nested frames, and equality covers all of them, comparing the nested frames
 * element by element.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterFrame extends MetadataFrame {
    public final String chapterId;
    public final int d;
    public final long f;
    public final int c;
    public final long e;
    public final MetadataFrame[] subFrames;

    public ChapterFrame(String chapterId, int c, int d, long e, long f, MetadataFrame[] subFrames) {
        super("CHAP");
        this.chapterId = chapterId;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ChapterFrame.class == obj.getClass()) {
            ChapterFrame chapterFrame = (ChapterFrame) obj;
            return this.c == chapterFrame.c && this.d == chapterFrame.d && this.e == chapterFrame.e && this.f == chapterFrame.f && this.chapterId.equals(chapterFrame.chapterId) && Arrays.equals(this.subFrames, chapterFrame.subFrames);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash leaves out the nested frames and keeps only the low 32 bits of each long;
        // frames that are equal under equals still hash alike, and chapterId must not be null here
        // or in equals.
        int i = ((((((((527 + this.c) * 31) + this.d) * 31) + ((int) this.e)) * 31) + ((int) this.f)) * 31) + this.chapterId.hashCode();
        return i;
    }
}
