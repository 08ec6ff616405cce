package ua.minevan.DsLib.Utils;

/**
 * A pair of values returned together.
 */
public class Two<A, B> {
    public A a;
    public B b;

    public Two(A a, B b) {
        this.a = a;
        this.b = b;
    }
}
