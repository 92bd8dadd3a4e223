package e.g.a.e;

/**
 * Stand-in for the IR library's transmitter type: the device's consumer IR service, or none.
 */
public enum c_2 {
    ConsumerIr, None
}
