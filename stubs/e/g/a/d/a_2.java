package e.g.a.d;

/**
 * Stand-in for the IR library's code converter: turns durations in carrier cycles into
 * microseconds (count * 1000000 / frequency) for the transmitter.
 */
public class a_2 {

    public final e.g.a.c.a_2 logger;
    public final e.g.a.e.c_2 type;

    public a_2(e.g.a.c.a_2 logger, e.g.a.e.c_2 type) {
        this.logger = logger;
        this.type = type;
    }

    public e.g.a.e.a_2 a(c_2 code) {
        int[] pattern = new int[code.counts.length];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = (int) (code.counts[i] * 1000000L / code.frequency);
        }
        return new e.g.a.e.a_2(code.frequency, pattern);
    }
}
