package e.g.a.e;

/**
 * Stand-in for the IR library's transmit info: a carrier frequency in Hz and a pattern of
 * alternating on/off durations in microseconds.
 */
public class a_2 {

    public final int frequency;
    public final int[] pattern;

    public a_2(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
