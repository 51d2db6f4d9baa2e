/*
 * Keeps a set of int values in an open-addressed hash table: slot states live in a long array,
 * eight one-byte states per long, beside an int array of keys. findIndex is the centre. add and
 * addAll use it to locate or claim a slot. When no free slot may be used, it first either compacts
 * the table in place or grows it through allocateStorage, then claims a slot found by
 * findEmptySlot. contains hands a found index to removeAt, which marks the slot deleted. size,
 * capacity, metadata and keys come from ScatterSetBase and are shared by all methods, while
 * growthLeft belongs to this class.
 */
package unnamed;

import kotlin.collections.ArraysKt;

/**
 * State bytes as the code writes them: 0x80 is empty, 0xFE is deleted, 0xFF is the end marker at
 * byte index capacity, and 0 to 127 is a full slot holding the low seven hash bits of its key. A
 * byte below 128 therefore means full, which is the test addAll and the grow loop use.
 */
public final class IntScatterSet extends ScatterSetBase {
    /**
     * Count of empty slots that may still be claimed before findIndex must compact or grow. It
     * falls only when an empty slot is used, not a deleted one, and removeAt leaves it unchanged.
     */
    public int growthLeft;

    public IntScatterSet(int initialCapacity) {
        metadata = ScatterCapacityKt.EmptyGroup;
        keys = EmptyArrays.EMPTY_INT_ARRAY;
        if (initialCapacity < 0) {
            ErrorHelpers.fail("Capacity must be a positive value.");
            throw null;
        }
        allocateStorage(ScatterCapacityKt.unloadedCapacity(initialCapacity));
    }

    public IntScatterSet() {
        this(6);
    }

    /**
     * findIndex has already written the slot's state byte and bumped size for a new element, so
     * only the key is stored here. Comparing size before and after tells a new element from one
     * already present.
     */
    public final boolean add(int element) {
        int previousSize = this.size;
        int index = findIndex(element);
        this.keys[index] = element;
        return this.size != previousSize;
    }

    public final void addAll(ScatterSetBase elements) {
        int[] otherKeys = elements.keys;
        long[] otherMetadata = elements.metadata;
        int lastGroup = otherMetadata.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
                long slot = otherMetadata[groupIndex];
                // skip groups whose slots are all empty or deleted
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    // This is 8 for every group but the last and 7 for the last, so the end-marker
                    // byte is never read as a slot. With capacity 15 the array has 3 longs,
                    // lastGroup is 1, and byte 7 of that group is slot 15, the marker.
                    int bitCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                    for (int j = 0; j < bitCount; j++) {
                        if ((0xffL & slot) < 128L) {
                            int element = otherKeys[(groupIndex << 3) + j];
                            int index = findIndex(element);
                            this.keys[index] = element;
                        }
                        slot >>= 8;
                    }
                    if (bitCount != 8) {
                        return;
                    }
                }
                if (groupIndex == lastGroup) {
                    return;
                }
                groupIndex++;
            }
        }
    }

    /**
     * Resets every state byte to empty and restores the end marker, but leaves old values in keys.
     * They are never seen, because lookups compare only keys whose byte equals some h2 in 0 to
     * 127, which 0x80 never does.
     */
    public final void clear() {
        this.size = 0;
        long[] metadata = this.metadata;
        if (metadata != ScatterCapacityKt.EmptyGroup) {
            ArraysKt.w(metadata, -9187201950435737472L);
            long[] current = this.metadata;
            int capacity = this.capacity;
            int index = capacity >> 3;
            long slot = current[index];
            long mask = 255L << ((capacity & 7) << 3);
            current[index] = slot & ~mask | mask;
        }
        this.growthLeft = ScatterCapacityKt.loadedCapacity(this.capacity) - this.size;
    }

    /**
     * Returns the slot of element if it is present. Otherwise it claims a slot, writes the slot's
     * state byte, increments size and returns that slot, leaving the caller to store the key. The
     * hash is split into h1, which picks where probing starts, and h2, the seven bits kept in the
     * state byte. capacity acts as a bit mask, so wrapping relies on it being one less than a
     * power of two.
     */
    public final int findIndex(int element) {
        int hash = Integer.hashCode(element) * -862048943;
        int spread = hash ^ hash << 16;
        int h1 = spread >>> 7;
        int h2 = spread & 0x7f;
        int capacity = this.capacity;
        int probeOffset = h1 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.metadata;
            int groupIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[groupIndex] >>> shift;
            // Reads eight state bytes starting at probeOffset even when they span two longs. When
            // shift is 0 the mask term is zero, which drops the second long; without it, Java
            // would treat a shift by 64 as a shift by 0 and OR in the whole next word.
            long group = metadata[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long h2Long = h2;
            long compared = group ^ h2Long * 72340172838076673L;
            // Each byte of compared is zero where the state equals h2, and this expression sets
            // the high bit of those bytes. Each candidate is then confirmed against keys, because
            // different elements can share h2.
            for (long matches = ~compared & compared - 72340172838076673L & 0x8080808080808080L; matches != 0L; matches &= matches - 1L) {
                int index = probeOffset + (Long.numberOfTrailingZeros(matches) >> 3) & capacity;
                if (this.keys[index] == element) {
                    return index;
                }
            }
            // Stops probing once the group holds an empty byte (high bit set, bit 1 clear, which
            // excludes 0xFE and 0xFF), since the element cannot lie further along.
            if ((~group << 6 & group & 0x8080808080808080L) != 0L) {
                int target = findEmptySlot(h1);
                int growthStep;
                if (this.growthLeft == 0 && (this.metadata[target >> 3] >> ((target & 7) << 3) & 0xffL) != 254L) {
                    // XOR with the sign bit turns Long.compare into an unsigned comparison.
                    // Compaction is chosen when capacity exceeds 8 and size*32 <= capacity*25.
                    // With capacity 31 and size 20, 640 <= 775, so deleted slots are reclaimed in
                    // place instead of growing.
                    if (this.capacity > 8 && Long.compare(UnsignedMath.multiply(this.size, 32L) ^ 0x8000000000000000L,
                            UnsignedMath.multiply(this.capacity, 25L) ^ 0x8000000000000000L) <= 0) {
                        // enough deleted slots: rehash in place instead of growing
                        long[] slots = this.metadata;
                        int cap = this.capacity;
                        int[] elements = this.keys;
                        int groupCount = cap + 7 >> 3;
                        for (int g = 0; g < groupCount; g++) {
                            long m = slots[g] & 0x8080808080808080L;
                            // Turns every full byte into 0xFE and every other byte into 0x80. For
                            // a byte with the high bit set, ~m gives 0x7F and m>>>7 adds 1, giving
                            // 0x80; otherwise the sum is 0xFF, masked down to 0xFE. During this
                            // pass, 0xFE marks a key still to be placed.
                            slots[g] = 0xfefefefefefefefeL & ~m + (m >>> 7);
                        }
                        int lastIndex = ArraysKt.getLastIndex(slots);
                        int beforeLast = lastIndex - 1;
                        slots[beforeLast] = slots[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                        slots[lastIndex] = slots[0];
                        int i = 0;
                        while (i != cap) {
                            int slotGroup = i >> 3;
                            long word = slots[slotGroup];
                            int slotShift = (i & 7) << 3;
                            long value = word >> slotShift & 0xffL;
                            if (value == 128L || value != 254L) {
                                i++;
                                continue;
                            }
                            int entryHash = Integer.hashCode(elements[i]) * -862048943;
                            int entrySpread = entryHash ^ entryHash << 16;
                            int entryH1 = entrySpread >>> 7;
                            int targetIndex = findEmptySlot(entryH1);
                            int probeStart = entryH1 & cap;
                            // If the new target falls in the same probe group as the current slot,
                            // counted from where this key's probing starts, the key stays put and
                            // only its byte becomes h2.
                            if ((targetIndex - probeStart & cap) / 8 == (i - probeStart & cap) / 8) {
                                slots[slotGroup] = (long) (entrySpread & 0x7f) << slotShift | ~(255L << slotShift) & slots[slotGroup];
                                slots[ArraysKt.getLastIndex(slots)] = slots[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                i++;
                                continue;
                            }
                            int targetGroup = targetIndex >> 3;
                            long targetWord = slots[targetGroup];
                            int targetShift = (targetIndex & 7) << 3;
                            // An empty target takes the key and frees slot i. A 0xFE target holds
                            // another unplaced key, which is swapped into slot i and examined
                            // again through i-- before i++.
                            if ((targetWord >> targetShift & 0xffL) == 128L) {
                                slots[targetGroup] = ~(255L << targetShift) & targetWord | (long) (entrySpread & 0x7f) << targetShift;
                                slots[slotGroup] = slots[slotGroup] & ~(255L << slotShift) | 128L << slotShift;
                                elements[targetIndex] = elements[i];
                                elements[i] = 0;
                            } else {
                                slots[targetGroup] = (long) (entrySpread & 0x7f) << targetShift | ~(255L << targetShift) & targetWord;
                                int swap = elements[targetIndex];
                                elements[targetIndex] = elements[i];
                                elements[i] = swap;
                                i--;
                            }
                            slots[ArraysKt.getLastIndex(slots)] = slots[0] & 0xffffffffffffffL | 0x8000000000000000L;
                            i++;
                        }
                        growthStep = 1;
                        this.growthLeft = ScatterCapacityKt.loadedCapacity(this.capacity) - this.size;
                    } else {
                        growthStep = 1;
                        int newCapacity = ScatterCapacityKt.nextCapacity(this.capacity);
                        long[] oldMetadata = this.metadata;
                        int[] oldKeys = this.keys;
                        int oldCapacity = this.capacity;
                        allocateStorage(newCapacity);
                        long[] newMetadata = this.metadata;
                        int[] newKeys = this.keys;
                        int newCap = this.capacity;
                        for (int k = 0; k < oldCapacity; k++) {
                            if ((oldMetadata[k >> 3] >> ((k & 7) << 3) & 0xffL) < 128L) {
                                int key = oldKeys[k];
                                int keyHash = Integer.hashCode(key) * -862048943;
                                int keySpread = keyHash ^ keyHash << 16;
                                int slot = findEmptySlot(keySpread >>> 7);
                                int slotGroup = slot >> 3;
                                int slotShift = (slot & 7) << 3;
                                // Every state write also stores the word at the index computed
                                // from the slot, so the copy of the first group kept after the
                                // marker stays in step. With capacity 15, slot 0 maps to long 2
                                // and slot 9 back to long 1.
                                newMetadata[(slot - 7 & newCap) + (newCap & 7) >> 3] = newMetadata[slotGroup] = newMetadata[slotGroup] & ~(255L << slotShift)
                                        | (long) (keySpread & 0x7f) << slotShift;
                                newKeys[slot] = key;
                            }
                        }
                    }
                    target = findEmptySlot(h1);
                } else {
                    growthStep = 1;
                }
                this.size++;
                int growth = this.growthLeft;
                long[] current = this.metadata;
                int targetGroup = target >> 3;
                long targetWord = current[targetGroup];
                int targetShift = (target & 7) << 3;
                // Taking an empty slot uses up growth, but reusing a 0xFE slot does not. With
                // growthLeft 3, claiming an empty byte leaves 2, while claiming a deleted byte
                // leaves 3.
                this.growthLeft = growth - ((targetWord >> targetShift & 0xffL) != 128L ? 0 : growthStep);
                int cap = this.capacity;
                current[(target - 7 & cap) + (cap & 7) >> 3] = current[targetGroup] = targetWord & ~(255L << targetShift) | h2Long << targetShift;
                return target;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & capacity;
        }
    }

    /**
     * Returns the first empty or deleted slot (high bit set, bit 0 clear) along the probe sequence
     * for hash. Its only exit is finding one, so callers need at least one such slot.
     */
    public final int findEmptySlot(int hash) {
        int capacity = this.capacity;
        int probeOffset = hash & capacity;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.metadata;
            int groupIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[groupIndex] >>> shift;
            long group = metadata[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                return probeOffset + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & capacity;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & capacity;
        }
    }

    public final void allocateStorage(int newCapacity) {
        this.capacity = newCapacity > 0 ? Math.max(7, ScatterCapacityKt.normalizeCapacity(newCapacity)) : 0;
        int capacity = this.capacity;
        long[] metadata;
        if (capacity == 0) {
            metadata = ScatterCapacityKt.EmptyGroup;
        } else {
            // Room for capacity bytes, a marker byte and a seven-byte copy of the first group,
            // rounded up to whole longs: capacity 7 gives 2 longs, and capacity 15 gives 3.
            metadata = new long[(capacity + 15 & ~7) >> 3];
            ArraysKt.w(metadata, -9187201950435737472L);
        }
        this.metadata = metadata;
        int index = capacity >> 3;
        long slot = metadata[index];
        long mask = 255L << ((capacity & 7) << 3);
        metadata[index] = slot & ~mask | mask;
        this.growthLeft = ScatterCapacityKt.loadedCapacity(this.capacity) - this.size;
        this.keys = new int[capacity];
    }

    /**
     * Removes the element if present and returns whether it was found.
     */
    public final boolean contains(int element) {
        int hash = Integer.hashCode(element) * -862048943;
        int spread = hash ^ hash << 16;
        int h2 = spread & 0x7f;
        int capacity = this.capacity;
        int probeOffset = spread >>> 7 & capacity;
        boolean found = false;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.metadata;
            int groupIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[groupIndex] >>> shift;
            long group = metadata[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long compared = h2 * 72340172838076673L ^ group;
            long matches = ~compared & compared - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int index;
                if (matches != 0L) {
                    index = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & capacity;
                    if (this.keys[index] != element) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & capacity;
                        break;
                    }
                    index = -1;
                }
                if (index >= 0) {
                    found = true;
                }
                if (found) {
                    removeAt(index);
                }
                return found;
            }
        }
    }

    /**
     * Marks the slot 0xFE rather than 0x80 so that findIndex, which stops at 0x80, still probes
     * past it to later keys. growthLeft is not given back, and the key value stays in keys until
     * it is overwritten.
     */
    public final void removeAt(int index) {
        this.size--;
        long[] metadata = this.metadata;
        int capacity = this.capacity;
        int groupIndex = index >> 3;
        int shift = (index & 7) << 3;
        metadata[(index - 7 & capacity) + (capacity & 7) >> 3] = metadata[groupIndex] = metadata[groupIndex] & ~(255L << shift) | 254L << shift;
    }
}
