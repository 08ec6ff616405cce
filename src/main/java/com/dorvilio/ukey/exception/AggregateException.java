/*
 * Exception that collects other exceptions so that several failures can be raised as one; its
 * printed stack trace is the traces of the collected exceptions, one after another.
 */
package com.dorvilio.ukey.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class AggregateException extends Exception {
    private final List<Exception> exceptions = new ArrayList<>();

    public int size() {
        return exceptions.size();
    }

    public void add(Exception exception) {
        exceptions.add(exception);
    }

    @Override
    public void printStackTrace(PrintStream s) {
        // Its own trace is not printed, so with nothing added the output is empty.
        for (Exception e : exceptions) {
            e.printStackTrace(s);
        }
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        for (Exception e : exceptions) {
            e.printStackTrace(s);
        }
    }
}
