/*
 * Red ball variant of BallItem that throws a RedBallEntity. It keeps the default throwPower of
 * 1.0, which is still capped by MAX_POWER.
 */
package poly.rudolphschevalgrandutils.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import poly.rudolphschevalgrandutils.entity.RedBallEntity;
import poly.rudolphschevalgrandutils.entity.ThrownBall;

public class RedBallItem extends BallItem {

    public RedBallItem() {
        super(new Properties().m_41487_(16));
    }

    @Override
    protected ThrownBall createBall(Level level, Player thrower) {
        return new RedBallEntity(level, thrower);
    }
}
