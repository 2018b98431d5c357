/*
 * Static file and stream helpers: quiet closing, UTF-8 string writing, and a Base64 round trip for
 * Java-serialized objects, where serialize and deserialize must agree on the NO_PADDING flag.
 */
package com.dortefen.xxzl.core;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class IoUtils {

  /**
   * Release any system resources held by the {@code closeable}. I/O exceptions thrown when trying
   * to close {@code closeable} are ignored.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }

  public static void delete(File file) {
    // The boolean result of delete is discarded, so a missing or undeletable file passes without
    // notice.
    file.delete();
  }

  public static void writeString(File file, String string) throws IOException {
    // A FileOutputStream opened this way truncates an existing file, so the string replaces any
    // earlier content rather than being appended.
    final OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file),
        StandardCharsets.UTF_8);
    try {
      writer.write(string);
      writer.flush();
    } finally {
      closeQuietly(writer);
    }
  }

  public static String serialize(Serializable obj) {
    final ByteArrayOutputStream bs = new ByteArrayOutputStream();
    try (final ObjectOutputStream os = new ObjectOutputStream(bs)) {
      os.writeObject(obj);
      // The bytes are taken only after writeObject returns; NO_PADDING drops trailing '='
      // characters, and deserialize decodes with the same flag.
      return Base64.encodeToString(bs.toByteArray(), Base64.NO_PADDING);
    } catch (IOException e) {
      e.printStackTrace();
      // Callers get null rather than an exception when serialization fails, for example for an
      // object graph holding a non-serializable field.
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  public static <T extends Serializable> T deserialize(Class<T> clazz, String serialized) {
    if (serialized != null) {
      try (final ObjectInputStream is = new ObjectInputStream(
          new ByteArrayInputStream(Base64.decode(serialized, Base64.NO_PADDING)))) {
        final Object o = is.readObject();
        // An object of another type yields null, the same result as null input or a read error.
        if (clazz.isInstance(o)) {
          return clazz.cast(o);
        }
      } catch (IOException | ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
