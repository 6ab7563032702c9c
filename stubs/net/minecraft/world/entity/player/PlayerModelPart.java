// Stand-in for Minecraft's net.minecraft.world.entity.player.PlayerModelPart.
package net.minecraft.world.entity.player;

public enum PlayerModelPart { LEFT_SLEEVE, RIGHT_SLEEVE }
