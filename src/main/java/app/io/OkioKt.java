package app.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** Static entry points that forward to the sink and source factories. */
public final class OkioKt {
  /**
   * Every method forwards its arguments unchanged to Attachment or OkioUtils, so results and
   * exceptions come from there.
   */
  public static final boolean isAndroidGetsocknameError(AssertionError error) {
    return Attachment.isAndroidGetsocknameError(error);
  }

  public static final Sink fileSink(File file) throws FileNotFoundException {
    return Attachment.fileSink(file);
  }

  public static final Source fileSource(File file) throws FileNotFoundException {
    return Attachment.fileSource(file);
  }

  /**
   * mask and marker are passed through as given; this wrapper does not read them.
   */
  public static Sink appendingSink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
    return Attachment.appendingSink$default(file, append, mask, marker);
  }

  public static final Sink appendingSink(File file, boolean append) throws FileNotFoundException {
    return Attachment.appendingSink(file, append);
  }

  public static final Sink socketSink(Socket socket) throws IOException {
    return Attachment.socketSink(socket);
  }

  public static final Source socketSource(Socket socket) throws IOException {
    return Attachment.socketSource(socket);
  }

  public static final Sink outputStreamSink(OutputStream stream) {
    return Attachment.outputStreamSink(stream);
  }

  public static final Source inputStreamSource(InputStream stream) {
    return Attachment.inputStreamSource(stream);
  }

  /**
   * These last three delegate to OkioUtils rather than Attachment.
   */
  public static final Sink blackholeSink() {
    return OkioUtils.blackholeSink();
  }

  public static final BufferedSource bufferedSource(Source source) {
    return OkioUtils.bufferedSource(source);
  }

  public static final BufferedSink buffer(Sink sink) {
    return OkioUtils.buffer(sink);
  }
}
