// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128441_(String k) { return tags.containsKey(k); }
    /**
     * Any type other than 99 or 10 only needs the key present; Minecraft compares the exact tag
     * type.
     */
    public boolean m_128425_(String k, int type) { Object v = tags.get(k); return type == 99 ? v instanceof Number : type == 10 ? v instanceof CompoundTag : v != null; }
    public void m_128473_(String k) { tags.remove(k); }
    public boolean m_128456_() { return tags.isEmpty(); }
    public void m_128405_(String k, int v) { tags.put(k, v); }
    public void m_128356_(String k, long v) { tags.put(k, v); }
    public void m_128350_(String k, float v) { tags.put(k, v); }
    public void m_128365_(String k, CompoundTag v) { tags.put(k, v); }
    public int m_128451_(String k) { return tags.get(k) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String k) { return tags.get(k) instanceof Number n ? n.longValue() : 0; }
    public float m_128457_(String k) { return tags.get(k) instanceof Number n ? n.floatValue() : 0; }
    public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
}
