// Stand-in for Fabric API's ClientPlayNetworking: encodes with the registered codec, and the server side decodes.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    public static ServerPlayNetworking.Context connection;

    /**
     * Delivers in-process on this thread, where Fabric sends a network packet.
     */
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        var codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().codecs.get(payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        ServerPlayNetworking.receive(codec.decode(buf), connection);
    }
}
