/*
 * Checked exception that carries a numeric code, also used as its message text.
 */
package ua.minevan.DsLib.Utils;

public class DdecException extends Exception {
    int     mess = 0;

    public DdecException(int mess) {
        super(String.valueOf(mess));
        this.mess = mess;
    }
}
