/*
 * Declares send, taking a URL, request bytes and content and accept type strings.
 */
package ua.minevan.DsLib.Transport;

public class UriTransport {
    public byte[] send(String hedUrl, byte[] reqData, String cont_type, String accpt_type) {
        throw null;
    }
}
