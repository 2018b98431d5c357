/*
 * Swallows console output: every print, println and printf overload here has an empty body, so a
 * call routed through it writes nothing to the given PrintStream. Each method takes the target
 * stream as an extra first parameter, followed by the arguments of the matching PrintStream
 * method.
 */
package com.dortefen.bangjob.permission;

import java.io.PrintStream;
import java.util.Locale;

public class PrintStreamProxy {

    public static void print(PrintStream printStream, Object o) {
    }

    public static void print(PrintStream printStream, String s) {
    }

    public static void print(PrintStream printStream, char[] v) {
    }

    public static void print(PrintStream printStream, char c) {
    }

    public static void print(PrintStream printStream, int i) {
    }

    public static void print(PrintStream printStream, long l) {
    }

    public static void print(PrintStream printStream, float f) {
    }

    public static void print(PrintStream printStream, double d) {
    }

    public static void print(PrintStream printStream, boolean b) {
    }

    public static void println(PrintStream printStream, Object x) {
    }

    public static void println(PrintStream printStream, String x) {
    }

    public static void println(PrintStream printStream, char[] x) {
    }

    public static void println(PrintStream printStream, char x) {
    }

    public static void println(PrintStream printStream, int x) {
    }

    public static void println(PrintStream printStream, long x) {
    }

    public static void println(PrintStream printStream, float x) {
    }

    public static void println(PrintStream printStream, double x) {
    }

    public static void println(PrintStream printStream, boolean x) {
    }

    /**
     * Even the bare line terminator is dropped, so no newline reaches the stream.
     */
    public static void println(PrintStream printStream) {
    }

    /**
     * The format string and arguments are never formatted, so a malformed format raises no
     * IllegalFormatException here.
     */
    public static void printf(PrintStream printStream, Locale l, String format, Object... args) {
    }

    public static void printf(PrintStream printStream, String format, Object... args) {
    }
}
