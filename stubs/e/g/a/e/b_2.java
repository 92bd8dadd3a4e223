package e.g.a.e;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * Stand-in for the IR library's transmitter: transmits through ConsumerIrManager while started;
 * with no IR service, or once stopped, it transmits nothing and says so through the logger.
 */
public class b_2 {

    public final Context context;
    public final e.g.a.c.a_2 logger;
    public final c_2 type;
    public ConsumerIrManager manager;

    public b_2(Context context, e.g.a.c.a_2 logger, c_2 type) {
        this.context = context;
        this.logger = logger;
        this.type = type;
        b();
    }

    /** Starts: takes the IR service when this type has one. */
    public void b() {
        manager = type == c_2.ConsumerIr ? (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE) : null;
    }

    /** Stops: lets go of the IR service. */
    public void c() {
        manager = null;
    }

    public void a(a_2 info) {
        if (manager == null) {
            logger.b("No IR transmitter: nothing sent");
            return;
        }
        manager.transmit(info.frequency, info.pattern);
        logger.c("Sent " + info.pattern.length + " durations at " + info.frequency + " Hz");
    }
}
