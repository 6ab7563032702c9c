/*
 * Baseball variant of BallItem. It spawns a BaseballEntity and takes GLOVE_MULTIPLIER as its power
 * when a GlovesItem is in the hand opposite the throwing hand.
 */
package poly.rudolphschevalgrandutils.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.entity.BaseballEntity;
import poly.rudolphschevalgrandutils.entity.ThrownBall;

public class BaseballItem extends BallItem {

    public BaseballItem() {
        super(new Properties().m_41487_(16));
    }

    @Override
    protected ThrownBall createBall(Level level, Player thrower) {
        return new BaseballEntity(level, thrower);
    }

    @Override
    protected float throwPower(Player thrower, InteractionHand hand) {
        // Only the other hand is checked, so gloves in the throwing hand don't count. For example,
        // throwing from OFF_HAND with gloves in MAIN_HAND returns GLOVE_MULTIPLIER, which BallItem
        // then caps at MAX_POWER.
        InteractionHand other = hand == InteractionHand.MAIN_HAND
                ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        boolean glove = thrower.m_21120_(other).m_41720_() instanceof GlovesItem;
        return glove ? ChevalConfig.GLOVE_MULTIPLIER.get().floatValue() : 1.0F;
    }
}
