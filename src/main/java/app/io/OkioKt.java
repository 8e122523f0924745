package app.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/** Static entry points that forward to the sink and source factories of okio.Okio. */
public final class OkioKt {
  /**
   * Every method forwards its arguments unchanged to okio.Okio, so results and exceptions come
   * from there.
   */
  public static final boolean isAndroidGetsocknameError(AssertionError error) {
    return Okio.isAndroidGetsocknameError(error);
  }

  public static final Sink fileSink(File file) throws FileNotFoundException {
    return Okio.sink(file);
  }

  public static final Source fileSource(File file) throws FileNotFoundException {
    return Okio.source(file);
  }

  /**
   * Bit 2 of mask set means append was not given, so it defaults to false; marker is unused.
   */
  public static Sink appendingSink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
    return Okio.sink(file, (mask & 2) == 0 && append);
  }

  public static final Sink appendingSink(File file, boolean append) throws FileNotFoundException {
    return Okio.sink(file, append);
  }

  public static final Sink socketSink(Socket socket) throws IOException {
    return Okio.sink(socket);
  }

  public static final Source socketSource(Socket socket) throws IOException {
    return Okio.source(socket);
  }

  public static final Sink outputStreamSink(OutputStream stream) {
    return Okio.sink(stream);
  }

  public static final Source inputStreamSource(InputStream stream) {
    return Okio.source(stream);
  }

  /**
   * The last three: a sink that discards everything, and buffering wrappers.
   */
  public static final Sink blackholeSink() {
    return Okio.blackhole();
  }

  public static final BufferedSource bufferedSource(Source source) {
    return Okio.buffer(source);
  }

  public static final BufferedSink buffer(Sink sink) {
    return Okio.buffer(sink);
  }
}
