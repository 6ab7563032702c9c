// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    public final String text;
    public Style style = Style.f_131099_;
    public final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130948_(Style s) { style = s; return this; }
}
