// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11685_ = new SoundEvent("entity.arrow.hit");
    public static final SoundEvent f_11917_ = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent f_11970_ = new SoundEvent("item.bottle.drink");
    public static final SoundEvent f_12317_ = new SoundEvent("entity.player.attack.strong");
    public static final SoundEvent f_12391_ = new SoundEvent("entity.slime.squish_small");
    public static final SoundEvent f_12473_ = new SoundEvent("entity.snowball.throw");
    public static final SoundEvent f_12634_ = new SoundEvent("block.wood.hit");
}
