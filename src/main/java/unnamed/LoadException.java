package unnamed;

/**
 * A checked exception carrying a message.
 */
final class LoadException extends Exception {

  public LoadException(String reason) {
    super(reason);
  }
}
