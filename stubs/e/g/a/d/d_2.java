package e.g.a.d;

/**
 * Stand-in for the IR library's code unit: durations counted in carrier cycles.
 */
public enum d_2 {
    Cycles
}
