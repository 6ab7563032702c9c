// Stand-in for Minecraft's net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237119_() { return new MutableComponent(""); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
}
