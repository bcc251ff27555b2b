/*
 * Carries a single byte telling the receiver which catalyst toggle to flip, under the
 * catalyst_toggle id, with a codec that reads and writes only that byte.
 */
package lorrivan.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CatalystTogglePayload(byte toggleType) implements class_8710 {

    public static final class_8710.class_9154<CatalystTogglePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("the-singularity-catalyst-vwg7b4tu", "catalyst_toggle"));
    /**
     * Encoding reads toggleType from the record, and decoding rebuilds it through the canonical
     * constructor.
     */
    public static final class_9139<class_9129, CatalystTogglePayload> CODEC = class_9139.method_56434(
            class_9135.field_48548, CatalystTogglePayload::toggleType,
            CatalystTogglePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
