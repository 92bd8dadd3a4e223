/*
 * Registers an in-process IConsumerIrService whose emitter always exists and whose transmit
 * appends to two lists. Index i of each list describes transmission i, and tests compare the last
 * entries with the codes they expect.
 */
package com.ixsavo.universalacremote.accontroller;

import android.content.Context;
import android.hardware.IConsumerIrService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * A consumer IR service with an emitter that records what is transmitted. install() before the
 * first IR lookup of a test, uninstall() after it.
 */
public class FakeIr extends IConsumerIrService.Stub {

    /**
     * These lists are parallel: frequencies.get(i) is the carrier for patterns.get(i), and the
     * lists are never cleared, so a fresh instance per test gives an empty record.
     */
    public final List<Integer> frequencies = new ArrayList<>();
    public final List<int[]> patterns = new ArrayList<>();

    public static FakeIr install() {
        FakeIr fake = new FakeIr();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, fake);
        return fake;
    }

    public static void uninstall() throws Exception {
        // Removes the entry from the shadow's private static map by reflection; if binderServices
        // were renamed, getDeclaredField would throw NoSuchFieldException.
        Field field = ShadowServiceManager.class.getDeclaredField("binderServices");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).remove(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        patterns.add(pattern);
    }

    @Override
    public int[] getCarrierFrequencies() {
        // Reports no carrier frequency ranges at all.
        return new int[0];
    }
}
