/*
 * Reads a whole stream into one string, either until end of input or, with a timeout set, in
 * chunks until a wall-clock deadline, then optionally trims or filters its lines. The setters
 * return this for chaining before a single read call; both read modes close the source, so an
 * instance reads once.
 */
package com.dortefen.xxzl.core;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class StreamTextReader {

  public static final int BUFFER_SIZE = 8192;
  /**
   * -1 turns maxLines or timeoutMillis off; any other value is used as given.
   */
  public static final int NO_LIMIT = -1;
  public static final int NO_TIMEOUT = -1;

  public final InputStream source;
  public int maxLines = NO_LIMIT;
  public int timeoutMillis = NO_TIMEOUT;
  public Filter2<String> filter = null;

  public StreamTextReader(InputStream inputStream) {
    this.source = inputStream;
  }

  public StreamTextReader(File sourceFile) throws FileNotFoundException {
    this(new FileInputStream(sourceFile));
  }

  public StreamTextReader(String sourceFile) throws FileNotFoundException {
    this(new File(sourceFile));
  }

  public String read() throws IOException {
    final String line;
    if (timeoutMillis == NO_TIMEOUT) {
      line = readAll();
    } else {
      line = readWithTimeout();
    }
    if (filter == null) {
      if (maxLines == NO_LIMIT) {
        return line;
      }
      // Lines split on \n or \r\n. Example with maxLines 2: "a\nb\nc" gives three tokens, so the
      // copy from index 1 to 3 joins to "b\nc"; maxLines 0 gives an empty string.
      final String[] tokens = line.split("\\r?\\n");
      if (tokens.length <= maxLines) {
        // Under the limit the text is returned untouched, keeping any \r and trailing line break.
        return line;
      } else {
        return TextUtils.join("\n", Arrays.copyOfRange(tokens, tokens.length - maxLines, tokens.length));
      }
    } else {
      final String[] tokens = line.split("\\r?\\n");
      // Every line is tested in order; with a limit set, matches go into a BoundedLinkedList sized
      // by maxLines.
      final List<String> result = maxLines == NO_LIMIT ? new LinkedList<>() : new BoundedLinkedList<>(maxLines);
      for (String token : tokens) {
        if (filter.apply(token)) {
          result.add(token);
        }
      }
      return TextUtils.join("\n", result);
    }
  }

  public StreamTextReader setFilter(Filter2<String> predicate) {
    this.filter = predicate;
    return this;
  }

  public StreamTextReader setMaxLines(int maxLines) {
    this.maxLines = maxLines;
    return this;
  }

  public StreamTextReader setTimeout(int timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
    return this;
  }

  private String readWithTimeout() throws IOException {
    final long deadline = System.currentTimeMillis() + timeoutMillis;
    try {
      final ByteArrayOutputStream output = new ByteArrayOutputStream();
      final byte[] buffer = new byte[BUFFER_SIZE];
      int readed;
      while ((readed = readChunk(buffer, deadline)) != -1) {
        output.write(buffer, 0, readed);
      }
      // Bytes decode with the platform default charset, as readAll's InputStreamReader also does.
      return output.toString();
    } finally {
      IoUtils.closeQuietly(source);
    }
  }

  private int readChunk(byte[] buffer, long deadline) throws IOException {
    int offset = 0;
    while (System.currentTimeMillis() < deadline && offset < buffer.length) {
      // Asking for no more than available() bytes keeps the read from blocking, so the deadline
      // check runs between reads.
      final int r = source.read(buffer, offset, Math.min(source.available(), buffer.length - offset));
      if (r == -1) {
        break;
      }
      offset += r;
    }
    // nothing read and the deadline has passed: signal the end of input
    if (offset == 0 && System.currentTimeMillis() >= deadline) {
      return -1;
    }
    return offset;
  }

  private String readAll() throws IOException {
    final InputStreamReader reader = new InputStreamReader(source);
    try {
      final StringWriter writer = new StringWriter();
      final char[] buffer = new char[BUFFER_SIZE];
      int read;
      while ((read = reader.read(buffer)) != -1) {
        writer.write(buffer, 0, read);
      }
      return writer.toString();
    } finally {
      IoUtils.closeQuietly(reader);
    }
  }
}
