package e.g.a.d;

/**
 * Stand-in for the IR library's raw code: a unit, the carrier frequency in Hz and the durations.
 */
public class c_2 {

    public final d_2 unit;
    public final int frequency;
    public final int[] counts;

    public c_2(d_2 unit, int frequency, int[] counts) {
        this.unit = unit;
        this.frequency = frequency;
        this.counts = counts;
    }
}
