/*
 * Abstract signature verifier: the message goes in through update, then verify checks a signature.
 */
package ua.minevan.DsLib.Algorithms;

public abstract class MessageVerifierAlg {
    public abstract void update(byte[] message);
    public abstract boolean verify(byte[] signature);
}
