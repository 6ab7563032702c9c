// Stand-in for Minecraft's net.minecraft.network.chat.Style.
package net.minecraft.network.chat;

import net.minecraft.resources.ResourceLocation;

public class Style {
    public static final Style f_131099_ = new Style(null, null);
    public final ResourceLocation font;
    public final Integer color;

    private Style(ResourceLocation font, Integer color) { this.font = font; this.color = color; }
    public Style m_131150_(ResourceLocation font) { return new Style(font, color); }
    public Style m_178520_(int color) { return new Style(font, color); }
}
