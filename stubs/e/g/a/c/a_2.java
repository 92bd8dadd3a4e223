package e.g.a.c;

/**
 * Stand-in for the logger of the IR library (obfuscated outside code that no registry serves):
 * the app subclasses it to receive the library's messages.
 */
public abstract class a_2 {

    public final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    /** An error, with its exception. */
    public abstract void a(String message, Exception e);

    /** A warning. */
    public abstract void b(String message);

    /** A plain message. */
    public abstract void c(String message);
}
