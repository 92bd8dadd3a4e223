package e.d.b.b;

/**
 * Stand-in for obfuscated outside code of unknown purpose that the save path passes the remote's
 * bytes through: it returns them unchanged.
 */
public class a_2 {

    public static byte[] o(byte[] data) {
        return data;
    }
}
