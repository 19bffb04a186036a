package unnamed;

/**
 * An exception that can be logged or rethrown with a context message.
 */
@SuppressWarnings("serial")
public final class AdErrorException extends Exception {

  /**
   * Set by the constructor. When true, messages are decorated and the cause is attached.
   */
  private boolean showStackTrace = true;

  public AdErrorException(String s, boolean showStackTrace) {
    super(s);
    this.showStackTrace = showStackTrace;
  }

  public AdErrorException(String s, boolean showStackTrace, Throwable throwable) {
    super(s, throwable);
    this.showStackTrace = showStackTrace;
  }

  /**
   * Logs an error.
   *
   * @param context a message included with the error signature.
   * @see Log#error
   */
  public void logError(String context) {
    Log.error(decorateMessage(context));
    // Passes null as the message with this exception attached, so the stack trace goes to the
    // debug log.
    Log.debug(null, this);
  }

  /**
   * Throws a RuntimeException, based on this exception.
   *
   * @param context a message included with the exception.
   * @see Log#error
   */
  public void throwError(String context) {
    throw new RuntimeException(decorateMessage(context), showStackTrace ? this : null);
  }

  /**
   * Appends this exception's message to the given message when stack traces
   * are shown.
   *
   * @param message message to be formatted.
   */
  public String decorateMessage(String message) {
    // Example: "load" with message "timeout" gives "load: timeout".
    return (showStackTrace ? message + ": " + getMessage() : message);
  }
}
