/*
 * Pairs a byte array with a mutable offset. at() returns a new Pointer on the same array, so
 * writes through one show through every other, while next, prev, advance and retreat move only
 * this one's offset. Only Java's own array bounds checks apply.
 */
package ua.minevan.DsLib.Utils;

public class Pointer {
	private byte[] data = null;
	private int offset = 0;
	
	public Pointer(byte[] dt) {
		this.data = dt;
	}

	public Pointer(byte[] dt, int off) {
		this.data = dt;
		this.offset = off;
	}

	/**
	 * Returns the byte as unsigned, 0 to 255, as peekAt does.
	 */
	public int current() {
		return (this.data[this.offset] & 0xFF);
	}

	public Pointer at(int index) {
		return new Pointer(this.data, this.offset+index);
	}

	public void writeByte(byte b) {
		this.data[this.offset] = b;
	}

	public void copyFrom(Pointer p, int size) {
        // slice copies the source bytes out first, so overlapping ranges in the same array copy
        // correctly.
        System.arraycopy(p.slice(size), 0, this.data, this.offset, size);
    }

    /**
     * Replaces data with a longer array ending in bytes; the offset is unchanged and Pointers made
     * earlier by at() keep the old array.
     */
    public void append(byte[] bytes) {
        byte[] tmp = this.data;
        this.data = new byte[tmp.length + bytes.length];
        System.arraycopy(tmp, 0, this.data, 0, tmp.length);
        System.arraycopy(bytes, 0, this.data, this.data.length-bytes.length, bytes.length);
    }
	
	public void writeBytes(byte[] buf, int count) {
		if (count == 0) return;
	    System.arraycopy(buf, 0, this.data, this.offset, count);
	}

	public void readBytes(byte[] buf, int offset, int count) {
		System.arraycopy(this.data, this.offset, buf, offset, count);
	}

	public Pointer next() {
		++this.offset;
		return this;
	}

	public boolean matches(byte[] needle) {

		if (this.data == null || needle == null) {
			return false;
		}

		if (this.data.length - this.offset < needle.length) {
			return false;
		}
		for (int i = 0; i < needle.length; ++i) {
			if (this.data[this.offset+i] != needle[i]) {
				return false;
			}
		}

        return true;
    }

    /**
     * A count of -1 returns the backing array itself, 0 returns null, and any other count copies
     * that many bytes from offset.
     */
    public byte[] slice(int count) {
		if (count == -1) {
			return this.data;
		} else if (count == 0) {
			return null;
		}

		byte[] buf = new byte[count];
		System.arraycopy(this.data, this.offset, buf, 0, count);
		
		return buf;
	}
	
	public int peekAt(int n) {
		return (this.data[this.offset+n] & 0xFF);
	}

	public Pointer prev() {
		--this.offset;
		return this;
	}

	public Pointer advance(int i) {
		this.offset += i;
		return this;
	}

	byte[] getData() {
		return this.data;
	}
	
	int getOffset() {
		return this.offset;
	}

	public Pointer retreat(int i) {
		this.offset -= i;
		return this;
	}

	public void setOffset(int value) {
		this.offset = value;
	}
	
	public boolean isNull() {
		return this.data == null;
	}
}
