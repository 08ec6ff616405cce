/*
 * Holds two coordinates, x and y, as 16-element int arrays, built empty, parsed from strings or
 * copied from arrays, with a 16-element deep copy and element-wise equality over both arrays.
 */
package ua.jalnedex.author.cryptolib;

public class EcPoint {
	public int x[];
	public int y[];

	public EcPoint() {
		this.x = new int[16];
		this.y = new int[16];
	}

	/**
	 * The arrays returned by BaseField.parse are kept as they are, not copied into fresh
	 * 16-element arrays.
	 */
	public EcPoint(String str_x, String str_y) {

		this.x = BaseField.parse(str_x);
	    this.y = BaseField.parse(str_y);
	}
	
	public EcPoint(int[] x, int[] y) {
		this();
	    this.set(x, y);
	}

	public void set(int[] x, int[] y) {
		System.arraycopy(x, 0, this.x, 0, 16);
		System.arraycopy(y, 0, this.y, 0, 16);
	}

	public boolean isValid() {
		return BaseField.isValid(this.x) && BaseField.isValid(this.y);
	}
	
	public EcPoint copy() {
		EcPoint copyPoint = new EcPoint();
		System.arraycopy(this.x, 0, copyPoint.x, 0, 16);
		System.arraycopy(this.y, 0, copyPoint.y, 0, 16);
		
		return copyPoint;
	}
	
	@Override
	public boolean equals(Object point) {
		
		if (!(point instanceof EcPoint)) {
			return false;
		}
		for (int i = 0; i < 16; i++) {
			if (((EcPoint) point).x[i] != this.x[i]) return false;
		}
	    
		for (int i = 0; i < 16; i++) {
			if (((EcPoint) point).y[i] != this.y[i]) return false;
		}
	    
		return true;
	}
	
	/**
	 * Uses only x[0], which equal points always share, so it agrees with equals.
	 */
	@Override
	public int hashCode() {
		return this.x[0];
	}
	
}
