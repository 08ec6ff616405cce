/*
 * Checked exception carrying no message or cause, recognised by its type alone.
 */
package com.dorvilio.ukey.exception;

public class CloudKeyNotExistException extends Exception {
}
