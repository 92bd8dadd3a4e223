package e.g.a;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import e.g.a.e.b_2;
import e.g.a.e.c_2;

/**
 * Stand-in for the IR library's entry point (obfuscated outside code that no registry serves):
 * finds the device's transmitter type, creates the transmitter and sends through it.
 */
public class a_2 {

    public final Context context;
    public final e.g.a.c.a_2 b;
    public b_2 c;

    public a_2(Context context, e.g.a.c.a_2 logger) {
        this.context = context;
        this.b = logger;
    }

    /** The transmitter type of this device: its consumer IR service when it has an emitter. */
    public c_2 b() {
        ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (manager != null && manager.hasIrEmitter()) {
            return c_2.ConsumerIr;
        }
        b.b("No IR emitter on this device");
        return c_2.None;
    }

    public void a(c_2 type) {
        c = new b_2(context, b, type);
    }

    public void c(e.g.a.e.a_2 info) {
        c.a(info);
    }
}
