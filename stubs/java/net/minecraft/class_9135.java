// Stand-in for Minecraft's PacketCodecs (class_9135).
package net.minecraft;

public interface class_9135 {
    class_9139<class_9129, Byte> field_48548 = new class_9139<>() {
        public Byte decode(class_9129 buf) {
            return buf.readByte();
        }

        public void encode(class_9129 buf, Byte value) {
            buf.writeByte(value);
        }
    };
}
