/*
 * Plain mutable holder with public fields and no parsing; every field is null until assigned.
 */
package shared.remote.app.core.model;

/**
 * A saved remote: its file name, "prefix@name@...@suffix", and the parts read from it.
 */
public class RemoteItem {
    public String name;
    public String prefix;
    public String fileName;
    public String suffix;
}
