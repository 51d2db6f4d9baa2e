/*
 * Immutable metadata entry holding three long values: creation time, modification time and
 * timescale. Two entries are equal only when all three values match, and hashCode and toString are
 * built from the same three values.
 */
package unnamed;

public final class Mp4Timestamp
implements MetadataEntry {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long l, long l2, long l3) {
        this.creationTime = l;
        this.modificationTime = l2;
        this.timescale = l3;
    }

    /**
     * The fields are compared in declaration order, and the first difference returns false.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Mp4Timestamp)) {
            return false;
        }
        object = (Mp4Timestamp)object;
        if (this.creationTime != ((Mp4Timestamp)object).creationTime) {
            return false;
        }
        if (this.modificationTime != ((Mp4Timestamp)object).modificationTime) {
            return false;
        }
        if (this.timescale != ((Mp4Timestamp)object).timescale) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from 527, which is 17*31, then chains each field's hashLong value with the
        // multiplier 31.
        return ((CoroutineBuilders.hashLong(this.creationTime) + 527) * 31 + CoroutineBuilders.hashLong(this.modificationTime)) * 31 + CoroutineBuilders.hashLong(this.timescale);
    }

    public String toString() {
        long l = this.creationTime;
        long l2 = this.modificationTime;
        long l3 = this.timescale;
        // 105 is an initial capacity only; the builder grows if the numbers need more room.
        StringBuilder stringBuilder = new StringBuilder(105);
        stringBuilder.append("Mp4Timestamp: creation time=");
        stringBuilder.append(l);
        stringBuilder.append(", modification time=");
        stringBuilder.append(l2);
        stringBuilder.append(", timescale=");
        stringBuilder.append(l3);
        return stringBuilder.toString();
    }

}
